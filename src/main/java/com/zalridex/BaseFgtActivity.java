/*
 * Gives fragment-hosting screens the same view helpers as BaseActivity, but setContentView runs
 * only initView and has no initData step.
 */
package com.zalridex;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Base of the screens that hold fragments: the click listener of its views. setContentView runs
 * initView once the layout is set.
 */
public abstract class BaseFgtActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs after the layout is set, so initView can find its views.
		initView();
	}

	protected abstract void initView();

	@SuppressWarnings("unchecked")
	protected <T extends View> T mGetView(int id) {
		return (T) findViewById(id);
	}

	protected String mGetEditTextContent(EditText editText) {
		return editText.getText().toString().trim();
	}
}
