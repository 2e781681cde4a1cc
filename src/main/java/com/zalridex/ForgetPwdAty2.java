/*
 * Second step of password recovery: the user picks email or phone as the channel, requests a
 * verification code, enters it with an ID-card number, and submits a reset request. initView takes
 * a FgtMobileEmail and an account name from the launching Intent, and every later step reads them.
 * mFlag is the mode switch shared by setMethods, mGetVerifyCode and mReSetPassWord; it starts
 * false, meaning email. A code reply is stored in mCode, which commit requires before calling
 * mReSetPassWord, and a successful reset opens a confirmation dialog.
 */
package com.zalridex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalridex.bean.FgtMobileEmail;
import com.zalridex.net.GetVerifyCodeNetHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;
import xiaoyu.strong.util.VerificationUtils;

public class ForgetPwdAty2 extends BaseActivity {

	private static EditText mEtName;

	private TextView mShowPhoneEmail;

	private String mCode;

	private Button mBtnSure;

	private SharedPreferences sp;

	private TextView mMethods;
	private EditText mInputVeriCode;
	private TextView mVeriCode;
	private EditText mIdcard;
	private Button mBtnCommit;

	private boolean mFlag = false;

	private LinearLayout mLlName;

	private TextView mShowName;
	private String text;

	private FgtMobileEmail mFgtMobileEmail;

	private String mAccount;

	// mFlag=false;true
	// email；phone

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_login_forgetpwd2);
	}

	@Override
	public void onClick(View v) {
		// Taps on the two input fields go through softInput to refocus them and bring up the
		// keyboard; the code label requests a code and the button submits.
		int id = v.getId();
		switch (id) {
		case R.id.resume_tv_methods:
			setMethods();
			break;
		case R.id.resume_et_inputverificationcode:
			softInput(mInputVeriCode);
			break;
		case R.id.resume_tv_verificationcode:
			mGetVerifyCode();
			break;
		case R.id.resume_et_idcard:
			softInput(mIdcard);
			break;
		case R.id.resume_btn_forgetpwd_commit:
			commit();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in this order and stop at the first failure with a toast: code typed, a code
	 * received by mGetVerifyCode, ID number typed, ID number accepted by VerificationUtils. mCode
	 * only has to be non-null here; the typed code itself is sent as yzm.
	 */
	private void commit() {
		String input = mGetEditTextContent(mInputVeriCode);
		if (TextUtils.isEmpty(input)) {
			MToast.showToast(this, "请输入验证码");
			return;
		}
		else if (mCode == null) {
			MToast.showToast(this, "验证码错误");
			return;
		}
		String idCard = mGetEditTextContent(mIdcard);
		if (TextUtils.isEmpty(idCard)) {
			MToast.showToast(this, "请输入身份证号码");
			return;
		} else if (!VerificationUtils.verify(idCard)) {
			MToast.showToast(this, "身份证格式错误");
			return;
		}
		mReSetPassWord();
	}

	/**
	 * Sends exactly one of email or mobile, chosen by mFlag (false gives email), plus account,
	 * idcard and yzm read fresh from the fields; on success the server's text is toasted before
	 * the dialog opens.
	 */
	private void mReSetPassWord() {
		CommNetHelper<String> reSetPwdNetHelper = new CommNetHelper<String>();
		reSetPwdNetHelper.setDataListener(new UIDataListener<String>() {

			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), "重置密码失败");
			}

			@Override
			public void onDataChanged(String data) {
				MToast.showToast(getApplicationContext(), data);
				mShowReSetSuccessDialog();
			}
		});

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (!mFlag) {
			params.add(new BasicNameValuePair("email", mFgtMobileEmail
					.getEmial()));
		} else {
			params.add(new BasicNameValuePair("mobile", mFgtMobileEmail
					.getPhone()));
		}
		params.add(new BasicNameValuePair("account", mAccount));
		params.add(new BasicNameValuePair("idcard", mGetEditTextContent(mIdcard)));
		params.add(new BasicNameValuePair("yzm", mGetEditTextContent(mInputVeriCode)));
		reSetPwdNetHelper.doHttpGet("http://www.jobsite.example/appInfoMg/findPassWord", params);
	}

	private void mShowReSetSuccessDialog() {

		if (mFlag) {

		}
		setDialog(R.layout.dialog_success);
	}

	/**
	 * Inflates rid into a dialog sized from the screen: on a 1080x1920 display it is 980 px wide
	 * and 640 px high. The layout must contain forgetpwd_dialog_confirm, whose click only
	 * dismisses the dialog.
	 */
	private void setDialog(int rid) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				rid, null);
		Button confirm;
		confirm = (Button) layout.findViewById(R.id.forgetpwd_dialog_confirm);
		final Dialog dialog = new AlertDialog.Builder(this).create();
		// show() runs first because AlertDialog installs its own content when first shown, which
		// would replace a layout set before it.
		dialog.show();
		dialog.getWindow().setContentView(layout);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		WindowManager wm = getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		params.width = width - 100;
		params.height = height / 3;
		dialog.getWindow().setAttributes(params);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Asks for a code by phone or email according to mFlag; only a non-null reply is kept in
	 * mCode, and a failure leaves mCode unchanged.
	 */
	private void mGetVerifyCode() {
		GetVerifyCodeNetHelper codeNetHelper = new GetVerifyCodeNetHelper(this);
		codeNetHelper.setDataListener(new UIDataListener<String>() {

			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), "验证码获取失败");

			}

			@Override
			public void onDataChanged(String data) {
				if (data != null) {
					mCode = data;
					MToast.showToast(getApplicationContext(), "验证码已发送");

				}
			}
		});
		String url = null;
		if (mFlag) {
			url = "http://www.jobsite.example/appInfoMg/appPhoneYZM?mobile=" + mFgtMobileEmail.getPhone();
		} else {
			url = "http://www.jobsite.example/appVol/getEmailYZMapp?email="
					+ mFgtMobileEmail.getEmial();
		}
		codeNetHelper.doHttpGet(url);
	}

	/**
	 * Flips the channel and redraws the masked contact; the label always names the channel the
	 * next tap switches to, so phone mode offers email.
	 */
	private void setMethods() {
		if (!mFlag) {
			mFlag = true;
			mMethods.setText("邮箱找回");
			mShowPhoneNum(mFgtMobileEmail.getPhone());
		} else {
			mFlag = false;
			mMethods.setText("手机号找回");
			mShowEmails(mFgtMobileEmail.getEmial());
		}
	}

	// 显示邮箱
	private void mShowEmails(String emial) {
		// Keeps the first character, puts three stars in place of characters 1 to 3 and keeps the
		// rest, so abcdefgh shows as a***efgh; empty values or values under 7 characters leave the
		// old text.
		if (!TextUtils.isEmpty(emial)) {
			if (emial.length() >= 7) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(emial.substring(0, 1));
				buffer.append("***");
				buffer.append(emial.substring(4, emial.length()));
				mShowPhoneEmail.setText(buffer.toString());
			}
		}
	}

	// 显示手机号
	private void mShowPhoneNum(String phone) {
		// Keeps the first three characters and everything from index 7, masking indices 3 to 6:
		// 12345678901 becomes 123****8901. Empty or shorter numbers leave the display unchanged.
		if (!TextUtils.isEmpty(phone)) {
			if (phone.length() >= 7) {
				StringBuffer buffer = new StringBuffer();
				buffer.append(phone.substring(0, 3));
				buffer.append("****");
				buffer.append(phone.substring(7, phone.length()));
				mShowPhoneEmail.setText(buffer.toString());
			}
		}
	}

	@Override
	protected void initView() {
		// The previous screen must supply the fgtmobileemail and account extras, since the mode
		// switch, the code request and the reset all read them.
		Intent intent = getIntent();
		mFgtMobileEmail = (FgtMobileEmail) intent
				.getSerializableExtra("fgtmobileemail");
		mAccount = intent.getStringExtra("account");

		mShowPhoneEmail = (TextView) mGetView(R.id.resume_tv_show);

		mMethods = (TextView) mGetViewSetOnClick(R.id.resume_tv_methods);
		mInputVeriCode = (EditText) mGetViewSetOnClick(R.id.resume_et_inputverificationcode);
		mVeriCode = (TextView) mGetViewSetOnClick(R.id.resume_tv_verificationcode);
		mIdcard = (EditText) mGetViewSetOnClick(R.id.resume_et_idcard);
		mBtnCommit = (Button) mGetViewSetOnClick(R.id.resume_btn_forgetpwd_commit);
	}

	/**
	 * Hides any keyboard open on this window, makes the field editable and focused, then toggles
	 * the keyboard so it reappears for this field.
	 */
	private void softInput(EditText edit) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		edit.setFocusableInTouchMode(true);
		edit.setFocusable(true);
		edit.setEnabled(true);
		edit.requestFocus();
		((InputMethodManager) edit.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
