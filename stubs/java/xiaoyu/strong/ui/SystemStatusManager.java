package xiaoyu.strong.ui;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stand-in for the xiaoyu.strong helper library (not served by any registry): tints the status bar
 * of an activity.
 */
public class SystemStatusManager {
	private final Activity activity;
	private boolean tintEnabled;

	public SystemStatusManager(Activity activity) {
		this.activity = activity;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		tintEnabled = enabled;
	}

	public void setStatusBarTintResource(int colorResId) {
		if (tintEnabled) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorResId));
		}
	}
}
