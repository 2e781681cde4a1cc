/*
 * Screen where the user types a reason for giving up an internship and submits it. Confirm checks
 * that the trimmed text is not empty, then Network() sends a GET with the user id from UserUtil,
 * the wid from the launching Intent and the text. On a non-null reply it shows the reply, opens
 * ExercitationAty with the abandon extra set and closes itself. Cancel just finishes.
 */
package com.zalridex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.zalridex.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/** 
 * 放弃实习原因
 */
public class ExercitationAbandonEvaluateAty extends BaseActivity{
	//成员变量定义  实例化控件 
	private Button mBtnCancel;
	private Button mBtnConfirm;
	private EditText mEtAbandonres;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_abandon_exercitation_);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exercitation_et_abandonresult :
			setsoftkeyboard();
			break;
		// 点击取消
		case R.id.exercitation_btn_cancel:
			finish();
			break;
		// 点击确定
		case R.id.exercitation_btn_confirm:
			String reason = mEtAbandonres.getText().toString().trim();
			// Whitespace-only input is rejected here because trim ran first, and break skips the
			// request.
			if(TextUtils.isEmpty(reason)) {
				MToast.showToast(getApplicationContext(),"请输入放弃原因");
				break;
			}
			//网络提交
			Network();
			break;
		}
	}

	/**
	 * Hides any open soft keyboard, makes the field focusable and focused, then toggles the
	 * keyboard so it opens on the field.
	 */
	private void setsoftkeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// 隐藏键盘
		imm.hideSoftInputFromWindow(mEtAbandonres.getWindowToken(), 0);
		mEtAbandonres.setFocusableInTouchMode(true);
		mEtAbandonres.setFocusable(true);
		mEtAbandonres.setEnabled(true);
		mEtAbandonres.requestFocus();
		// 弹出键盘事件
		InputMethodManager imm2 = (InputMethodManager) mEtAbandonres.getContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		imm2.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	private void Network() {
		Intent intent = getIntent();
		//提交放弃实习到服务器
		CommNetHelper<String> helper= new CommNetHelper<String>();
		//放弃实习接口
		String basePath="http://www.service.example/appZalriDex/giveUpWork";
		List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>();
		int sid = UserUtil.getUserId(getApplicationContext());
		// A launching Intent without wid gives -1, and the wid parameter is then left out of the
		// request entirely.
		int wid = intent.getIntExtra("wid", -1);
		if(wid!=-1) {
			nameValuePairs.add(new BasicNameValuePair("wid", ""+wid));
		}
		// The text is read again here rather than passed in from onClick; it is the same trimmed
		// value unless the field changed in between.
		String abandonres=mEtAbandonres.getText().toString().trim();
		nameValuePairs.add(new BasicNameValuePair("sid", ""+sid));
		nameValuePairs.add(new BasicNameValuePair("text", ""+abandonres));
		helper.setDataListener(new UIDataListener<String>() {

			@Override
			public void onError(String error) {
				MToast.showToast(getApplicationContext(), "提交失败");
			}

			@Override
			public void onDataChanged(String data) {
				if(data==null) {
					MToast.showToast(getApplicationContext(), "暂无数据");
				}else {

					MToast.showToast(getApplicationContext(),
							data);
					Intent exercIntent = new Intent();
					exercIntent.setClass(getApplicationContext(), ExercitationAty.class);
					// ExercitationAty copies this marker into each list fragment's arguments only
					// when it equals this exact string.
					exercIntent.putExtra("abandon", "已放弃");
					startActivity(exercIntent);
					finish();
				}
			}
		});
		helper.doHttpGet(basePath,nameValuePairs);
	}

	@Override
	protected void initView() {
		mEtAbandonres=(EditText)mGetView(R.id.exercitation_et_abandonresult);
		mBtnCancel = (Button) mGetView(R.id.exercitation_btn_cancel);
		mBtnConfirm = (Button) mGetView(R.id.exercitation_btn_confirm);
		//绑定事件
		mBtnCancel.setOnClickListener(this);
		mBtnConfirm.setOnClickListener(this);
		mEtAbandonres.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}

}
