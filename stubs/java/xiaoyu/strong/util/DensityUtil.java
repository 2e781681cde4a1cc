/*
 * Reads display width in pixels.
 */
package xiaoyu.strong.util;

import android.content.Context;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry).
 */
public class DensityUtil {
	/**
	 * The screen width in pixels.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
