/*
 * Runs the login screen and routes its buttons to two paths that both end by opening MainActivity
 * with the chosen mode in the "islogin" extra and finishing this screen. A full login checks the
 * fields, sends them in an HTTP GET through DialogNetHelper and, when a UserInfo comes back, saves
 * the user to UserDBManager and to the "zalriDex" preferences first. The browse path instead
 * deletes any saved user from the database and clears those preferences. sp is assigned in
 * onCreate and read by both paths.
 */
package com.zalridex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalridex.bean.UserInfo;
import com.zalridex.db.UserDBManager;
import com.zalridex.net.DialogNetHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.Base64Utils;
import xiaoyu.strong.util.MToast;

public class LoginAty extends BaseActivity {
	private ImageView mDeleteaccount;
	private EditText mEtAccount, mPassword;
	private TextView mIKnow;
	private SharedPreferences sp;
	UserInfo userInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTopColor(R.color.black);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_login1);
		// This file holds userID, username, usertype and password written after a successful
		// login, and is emptied by the browse path.
		sp = getSharedPreferences("zalriDex", MODE_PRIVATE);
	}

	@Override
	protected void initView() {
		mGetViewSetOnClick(R.id.login_iv_back);
		mGetViewSetOnClick(R.id.login_btn_fgt_pass);
		mGetViewSetOnClick(R.id.login_btn_just_go);
		mGetViewSetOnClick(R.id.login_btn_login);
		mGetViewSetOnClick(R.id.login_tv_regist);
        mEtAccount=(EditText) mGetView(R.id.login_et_account);
        mPassword=(EditText) mGetView(R.id.login_et_password);
		mDeleteaccount = (ImageView) mGetView(R.id.login_iv_deleteaccount);
		mDeleteaccount.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_iv_back:
			finish();
			break;
		case R.id.login_iv_deleteaccount:
			// Only the account field is cleared; the password is left as typed.
			mEtAccount.setText("");
			break;
		case R.id.login_btn_login:
			// Mode 1 is a credentialed login and mode 2 skips credentials; login shows an error
			// toast for any other value.
			login(1);
			break;
		case R.id.login_btn_fgt_pass:
			Intent intent = new Intent(LoginAty.this, ForgetPwdAty.class);
			startActivity(intent);
			break;
		case R.id.login_tv_regist:
			setDialog(R.layout.dialog);
			break;
		case R.id.login_btn_just_go:
			login(2);// 随便逛逛
			break;
		default:
			break;
		}
	}

	/**
	 * The inflated layout must be a LinearLayout containing dialog_iknow3, or the casts fail;
	 * mIKnow is reassigned on every call.
	 */
	private void setDialog(int rid) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				rid, null);
		mIKnow = (TextView) layout.findViewById(R.id.dialog_iknow3);
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(layout);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// 获取屏幕的宽和高
		WindowManager wm = getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// 设置dialog的宽为屏幕宽减100，高为屏幕的1/3
		params.width = width - 100;
		params.height = height / 3;
		dialog.getWindow().setAttributes(params);
		mIKnow.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
	}

	private void login(int islogin) {
		try {
			// The account is URL-encoded before the empty check, so whitespace-only input trims to
			// an empty string and is rejected. The password stays raw until the URL is built.
			String account = URLEncoder.encode(mEtAccount.getText().toString().trim(), "UTF-8");
			String password =mGetEditTextContent(mPassword);
			if (islogin == 1) {
				if (TextUtils.isEmpty(account)) {
					MToast.showToast(getApplicationContext(),
							R.string.login_hint_account);
				} else if (TextUtils.isEmpty(password)) {
					MToast.showToast(getApplicationContext(),
							R.string.login_hint_password);
				} else {
					logining(islogin, account, password);
				}
			} else if (islogin == 2) {
				/* 取出已保存的userID并删除数据库中的该用户 */
				String userID = sp.getString("userID", null);
				if (!TextUtils.isEmpty(userID)) {
					UserDBManager udb = new UserDBManager(AppContext.getInstance());
					udb.deleteUserById(userID);
				}
				SharedPreferences.Editor edit = sp.edit();
				// commit writes synchronously, so the cleared state is stored before MainActivity
				// starts.
				edit.clear().commit();
				Intent intent = new Intent(LoginAty.this, MainActivity.class);
				intent.putExtra("islogin", islogin);
				startActivity(intent);
				finish();
			} else {
				MToast.showToast(getApplicationContext(), "登陆有误");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void logining(final int islogin, final String account,
			final String password) {
		DialogNetHelper<UserInfo> helper = new DialogNetHelper<UserInfo>(this);
		helper.setClass(UserInfo.class);
		helper.setDataListener(new UIDataListener<UserInfo>() {
			@Override
			public void onError(String msg) {
				// Every error from the helper is shown as a wrong username or password, whatever
				// msg holds.
				MToast.showToast(getApplicationContext(), "用户名密码错误");
			}

			@Override
			public void onDataChanged(UserInfo data) {
				if (data != null) {
					UserDBManager udb = new UserDBManager(
							AppContext.getInstance());
					udb.insertUserInfo(data);
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("userID", data.getUserId());
					// This stores the field text, not the URL-encoded account that was sent to the
					// server.
					edit.putString("username", mGetEditTextContent(mEtAccount));
					edit.putInt("usertype", data.getUsertype());
					edit.putString("password", Base64Utils.encode(password.getBytes()));
					edit.commit();
					Intent intent = new Intent(LoginAty.this, MainActivity.class);
					// Passing UserInfo as an extra requires it to be Serializable or Parcelable.
					intent.putExtra("userInfo", data);
					intent.putExtra("islogin", islogin);
					startActivity(intent);
					finish();
				} else {
					MToast.showToast(LoginAty.this.getApplicationContext(), "登录失败 ！");
				}
			}
		});
		// account arrives already URL-encoded from login, so only the password is encoded here.
		String str = "http://www.app-server.example/appZalriDex/login?acount="
				+ account + "&password=" + Uri.encode(password);
		helper.doHttpGet(str);
	}

}
