/*
 * First step of password recovery: the user enters an account name, which is URL-encoded and sent
 * to look up the email and phone bound to it. When both come back non-null, the FgtMobileEmail
 * result and the account are passed to ForgetPwdAty2. Otherwise a toast says the account has no
 * bindings. Any request error is shown as the account not existing.
 */
package com.zalridex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalridex.bean.FgtMobileEmail;
import com.zalridex.net.UserGetVerifyInfoNetHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/** 
 * 忘记密码
 */
public class ForgetPwdAty extends BaseActivity {
	// ==============================控件变量定义
	// =============================//
	private Button mBtnSure;
	private LinearLayout mLlName;
	/**
	 * Held in a static field, so it refers to the view of the most recently set-up instance of
	 * this screen.
	 */
	private static EditText mEtName;
	private TextView mShowName;
	// ===========================SharedPreferences成员变量定义
	// ========================//
	private SharedPreferences sp;
	// ==============================变量定义
	// =============================//
	private String str;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_login_forgetpwd);
	}

	@Override
	public void onClick(View v) {
		int key = v.getId();
		switch (key) {
		// 获取焦点,软键盘点击事件
		case R.id.setting_changename_et_name: {
			softInput();
			break;
		}
		// 点击确认事件
		case R.id.setting_changename_btn_sure:
			mForgetPassEvent();
			break;
		}
	}

	// ============================密码提交事件============================////
	private void mForgetPassEvent() {
		final String userName = mEtName.getText().toString().trim();
		// The name is trimmed first, so whitespace-only names are rejected before any request.
		if (TextUtils.isEmpty(userName)) {
			MToast.showToast(getApplicationContext(), "用户名为空");
		} else {
			UserGetVerifyInfoNetHelper netHelper = new UserGetVerifyInfoNetHelper(
					ForgetPwdAty.this);
			netHelper.setDataListener(new UIDataListener<FgtMobileEmail>() {
				// 错误处理方法
				@Override
				public void onError(String error) {
					MToast.showToast(getApplicationContext(), "用户名不存在");
				}
				// 成功获取数据回调方法
				@Override
				public void onDataChanged(FgtMobileEmail data) {
					if (data != null && data.getEmial() != null
							&& data.getPhone() != null) {
						Intent intent2 = new Intent();
						intent2.setClass(getApplicationContext(),
								ForgetPwdAty2.class);
						//putExtra是意图里面夹一个对象，这样就可以在ForgetPwdAty2中得到意图携带过来的两个对象
						intent2.putExtra("fgtmobileemail", data);
						intent2.putExtra("account", userName);
						startActivity(intent2);
					} else {
						MToast.showToast(getApplicationContext(), "用户未绑定密码和手机");
					}
				}

			});
			String encodedName;
			try {
				// Encoding turns spaces and non-ASCII characters into escapes, so an account typed
				// as "a b" is sent as a+b.
				encodedName = URLEncoder.encode(userName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// Every Java platform must support UTF-8, so this exception is not expected, and
				// wrapping it keeps the method free of a checked throws clause.
				throw new IllegalStateException(e);
			}
			netHelper.doHttpGet("http://www.service.example/appInfoMg/getEmailMobile?account=" + encodedName);
		}
	}

	// ===================软键盘点击事件====================//
	private void softInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// 隐藏键盘
		imm.hideSoftInputFromWindow(mEtName.getWindowToken(), 0);
		mEtName.setFocusableInTouchMode(true);
		mEtName.setFocusable(true);
		mEtName.setEnabled(true);
		mEtName.requestFocus();
		// 弹出键盘事件
		InputMethodManager imm2 = (InputMethodManager) mEtName.getContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void initView() {
		mEtName = (EditText) mGetViewSetOnClick(R.id.setting_changename_et_name);
		mBtnSure = (Button) mGetViewSetOnClick(R.id.setting_changename_btn_sure);
		mLlName = (LinearLayout) mGetViewSetOnClick(R.id.setting_changename_ll_name);
	}
}
