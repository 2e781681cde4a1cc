/*
 * Shows a centred, focusable loading popup with a text description, and hides it again. All three
 * loadingWindow overloads build and show one shared static PopupWindow, and closeWindow dismisses
 * it and clears the reference. Callers pair a show with a later closeWindow.
 */
package com.zalridex.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalridex.R;

/**
 * 开启或关闭加载提示
 * 
 */
public class LoadingWindow {

	/**
	 * The popup shared by every overload. Null means none is held, so the next show creates one.
	 */
	private static android.widget.PopupWindow window;

	public static void loadingWindow(Context activity, String Des) {

		View view = View.inflate(activity, R.layout.loading, null);
		TextView description = (TextView) view.findViewById(R.id.tv_desc);
		description.setText(Des);

		if (window == null) {
			window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}

		window.setOutsideTouchable(false);

		try {
			window.showAtLocation(view, Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			// If showing throws, the reference is dropped so that the next call builds a fresh
			// popup.
			window = null;
		}

	}
	
	/**
	 * Same steps as the Context overload. Java picks this one when the argument's static type is
	 * Activity.
	 */
	public static void loadingWindow(Activity activity, String Des) {

		View view = View.inflate(activity, R.layout.loading, null);
		TextView description = (TextView) view.findViewById(R.id.tv_desc);
		description.setText(Des);

		if (window == null) {
			window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}

		window.setOutsideTouchable(false);

		try {
			window.showAtLocation(view, Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			window = null;
		}

	}
	
	// 获取文本描述
	public static void loadingWindow(Activity activity, int desResId) {
		System.out.println("actity");
		View view = View.inflate(activity, R.layout.loading, null);
		TextView description = (TextView) view.findViewById(R.id.tv_desc);
		// Looks the text up from the resource id through the activity's resources.
		description.setText(activity.getResources().getString(desResId));

		if (window == null) {
			window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}

		window.setOutsideTouchable(false);

		try {
			window.showAtLocation(view, Gravity.CENTER, 0, 0);
		} catch (Exception e) {
			window = null;
		}

	}

	public static void closeWindow() {
		// A window that is held but not showing is left cached rather than cleared.
		if (window != null && window.isShowing()) {
			window.dismiss();
			// Clearing the reference makes the next show build a new popup around its freshly
			// inflated view.
			window = null;
		}
	}
}
