/*
 * Base for plain Activity screens: setting the layout runs initView then initData, and helpers
 * find views, register the screen as their click listener and read trimmed text.
 */
package com.zalridex;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Base of the app's screens: the click listener of its views. setContentView runs initView and
 * then initData once the layout is set.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// initView must follow super.setContentView so its findViewById calls see the new layout,
		// and initData follows initView so it can use the views found there.
		initView();
		initData();
	}

	protected abstract void initView();

	protected void initData() {
	}

	/**
	 * Sets the status bar colour from a colour resource; may be called before super.onCreate.
	 */
	protected void setTopColor(int colorResId) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(getResources().getColor(colorResId));
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T mGetView(int id) {
		// The caller's target type decides T, so a wrong type fails with ClassCastException at the
		// assignment.
		return (T) findViewById(id);
	}

	protected View mGetViewSetOnClick(int id) {
		View view = findViewById(id);
		// An id not in the layout makes findViewById return null, and this line then throws
		// NullPointerException.
		view.setOnClickListener(this);
		return view;
	}

	protected Button mGetButtonSetOnClick(int id) {
		return (Button) mGetViewSetOnClick(id);
	}

	protected ImageView mGetImageViewSetOnClick(int id) {
		return (ImageView) mGetViewSetOnClick(id);
	}

	protected String mGetEditTextContent(EditText editText) {
		// Input of only spaces comes back as an empty string.
		return editText.getText().toString().trim();
	}
}
