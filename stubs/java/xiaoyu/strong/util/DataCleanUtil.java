package xiaoyu.strong.util;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry).
 */
public class DataCleanUtil {
	/**
	 * Empties the app's internal cache folder.
	 */
	public static void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				deleteContents(file);
				file.delete();
			}
		}
	}
}
