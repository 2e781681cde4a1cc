package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library (not served by any registry): holds the content view and,
 * above it on the left, the menu, hidden until showMenu() and hidden again by Back. The menu leaves the behind offset of the
 * screen free. The menu is only a left menu; touch mode, shadow and fade are not drawn.
 */
public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	private View menu;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(View content) {
		addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		this.menu = menu;
		menu.setVisibility(GONE);
		addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchModeAbove) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setBehindOffsetRes(int resId) {
		((LayoutParams) menu.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(resId);
		menu.requestLayout();
	}

	public void setFadeDegree(float fadeDegree) {
	}

	/**
	 * Shows the menu at once, with no slide; the library's showMenu() animates the menu open.
	 */
	public void showMenu() {
		menu.setVisibility(VISIBLE);
	}

	public boolean hideMenu() {
		boolean shown = menu != null && menu.getVisibility() == VISIBLE;
		if (shown) {
			menu.setVisibility(GONE);
		}
		return shown;
	}
}
