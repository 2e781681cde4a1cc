/*
 * Empty-message screen: it only shows its layout and has no views or clicks to handle.
 */
package com.zalridex;

import android.os.Bundle;
import android.view.View;

/**
 * @Description: 我的消息为空页面
 */
public class OurNoInfomationAty extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_info_noinfomanage);
	}
	@Override
	protected void initView() {
		
	}
	@Override
	public void onClick(View v) {
		
	}

}
