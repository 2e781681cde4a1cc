package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the SlidingMenu library (not served by any registry): an Activity whose content
 * view and behind (menu) view both live inside one SlidingMenu.
 */
public class SlidingActivity extends Activity {
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	/**
	 * Calling this is optional here, while the library's SlidingActivity throws
	 * IllegalStateException after onCreate if no behind view was set.
	 */
	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, slidingMenu, false));
	}

	@Override
	public void onBackPressed() {
		if (!slidingMenu.hideMenu()) {
			super.onBackPressed();
		}
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
