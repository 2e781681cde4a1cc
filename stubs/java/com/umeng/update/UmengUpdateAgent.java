package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng app-store update service (not served by any registry, not rebuilt): it
 * never finds an update.
 */
public class UmengUpdateAgent {
	/**
	 * The flag is ignored here; in the Umeng agent it limits update checks to Wi-Fi.
	 */
	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void forceUpdate(Context context) {
	}
}
