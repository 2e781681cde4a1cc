package com.qihoo.appstore.updatelib;

import android.content.Context;

/**
 * Stand-in for the Qihoo app-store update library (not served by any registry, not rebuilt): it
 * never finds an update.
 */
public class UpdateManager {
	public static void checkUpdate(Context context) {
	}
}
