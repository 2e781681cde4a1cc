/*
 * Wraps each request in a centered loading popup: connStart shows it and connEnd dismisses it, and
 * the two share the window field.
 */
package com.zalridex.net;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalridex.R;

import xiaoyu.strong.net.CommNetHelper;

public class DialogNetHelper<T> extends CommNetHelper<T>{
	private Activity mActivity;
	private PopupWindow window;
	
	public  DialogNetHelper(Activity activity) {
		mActivity=activity;
		
	}
	
	@Override
	public void connStart() {
		showWindow();
	}


	@Override
	public void connEnd() {
		closeWindow();
	}
	
	private void showWindow() {
		View view = View.inflate(mActivity, R.layout.loading, null);
		TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_desc.setText(R.string.loading);
		if(window == null) {
			// Built only when no window is held. closeWindow clears the field, so the next request
			// creates a new window. The true focusable flag lets the popup take focus.
			window = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		}
		window.setOutsideTouchable(false);
		try{
			window.showAtLocation(view, Gravity.CENTER,0,0);
		}catch(Exception e) {
			// A failed show discards the window, so closeWindow finds null and the next showWindow
			// starts fresh.
			window = null;
		}
	}
	public void closeWindow() {
		// Does nothing unless a window is showing. Clearing the field afterwards forces a new
		// window on the next show.
		if(window != null && window.isShowing()) {
			window.dismiss();
			window = null;
		}
	}

}
