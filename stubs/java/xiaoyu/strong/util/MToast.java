/*
 * Shows text or string resource briefly.
 */
package xiaoyu.strong.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry): short toasts.
 */
public class MToast {
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
