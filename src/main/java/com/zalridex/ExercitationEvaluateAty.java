/*
 * Screen for rating an internship and writing a comment. Four buttons set satisfaction to a grade
 * from 1 (very satisfied) to 4 (dissatisfied). The commit button calls initData, which sends the
 * wid from the launching Intent, the trimmed text, the user id and the grade as a GET. A reply is
 * toasted, ExercitationAty is opened with an evaluation extra and this screen closes.
 */
package com.zalridex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalridex.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/** 
 * 提交评价
 */
public class ExercitationEvaluateAty extends BaseActivity {


	// 实例化实习评价控件
	private ImageView mIvBack;
	private TextView mTvCancel;
	private EditText mEtContent;
	private Button mBtnEval1, mBtnEval2, mBtnEval3, mBtnEval4, mBtnCommit;
	/**
	 * -1 means no grade has been chosen yet; a later tap on another grade button overwrites the
	 * value, so only the last choice is sent.
	 */
	private int satisfaction = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercitation_evaluate);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// 返回
		case R.id.exercition_title_back:
			finish();
			break;
		// 取消
		case R.id.exercition_title_cancel:
			finish();
			break;
		// 评价特别满意
		case R.id.exercition_btn_evaluate1:
			satisfaction = 1;
			break;
		// 评价满意
		case R.id.exercition_btn_evaluate2:
			satisfaction = 2;
			break;
		// 评价一般
		case R.id.exercition_btn_evaluate3:
			satisfaction = 3;
			break;
		// 点击评价不满意
		case R.id.exercition_btn_evaluate4:
			satisfaction = 4;
			break;
		// 输入框点击事件
		case R.id.exercition_et_content:
			// Hiding and then toggling the keyboard focuses the field and brings the keyboard back
			// up on it.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// 隐藏键盘
			imm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
			mEtContent.setFocusableInTouchMode(true);
			mEtContent.setFocusable(true);
			mEtContent.setEnabled(true);
			mEtContent.requestFocus();
			// 弹出键盘事件
			InputMethodManager imm2 = (InputMethodManager) mEtContent.getContext()
					.getSystemService(INPUT_METHOD_SERVICE);
			imm2.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		// 点击提交评价
		case R.id.exercition_btn_commit:
			// initData does the submit here and reads every value fresh at tap time, so each tap
			// sends a new request when the checks pass.
			initData();
			break;
		}
	}

	@Override
	protected void initView() {
		mIvBack = (ImageView) mGetView(R.id.exercition_title_back);
		mTvCancel = (TextView) mGetView(R.id.exercition_title_cancel);
		mEtContent = (EditText) mGetView(R.id.exercition_et_content);
		mBtnEval1 = (Button) mGetView(R.id.exercition_btn_evaluate1);
		mBtnEval2 = (Button) mGetView(R.id.exercition_btn_evaluate2);
		mBtnEval3 = (Button) mGetView(R.id.exercition_btn_evaluate3);
		mBtnEval4 = (Button) mGetView(R.id.exercition_btn_evaluate4);
		mBtnCommit = (Button) mGetView(R.id.exercition_btn_commit);

		mIvBack.setOnClickListener(this);
		mTvCancel.setOnClickListener(this);
		mEtContent.setOnClickListener(this);
		mBtnEval1.setOnClickListener(this);
		mBtnEval2.setOnClickListener(this);
		mBtnEval3.setOnClickListener(this);
		mBtnEval4.setOnClickListener(this);
		mBtnCommit.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		int sid = UserUtil.getUserId(this);
		final Intent intent=getIntent();
		final int wid=intent.getIntExtra("wid", -1);
		final String evalContent = mEtContent.getText().toString().trim();	
		final CommNetHelper<String> helper = new CommNetHelper<String>();
		//提交评价接口
		String basePath="http://www.service.example/appZalriDex/studentAppraise";
		helper.setDataListener(new UIDataListener<String>() {

			@Override
			public void onError(String msg) {
				MToast.showToast(getApplicationContext(), "提交失败");
			}

			@Override
			public void onDataChanged(String data) {
				// Whatever text the server returns is toasted and treated as success.
				MToast.showToast(getApplicationContext(), data);
				Intent intent=new Intent();
				intent.setClass(getApplicationContext(), ExercitationAty.class);
				intent.putExtra("evaluation", "已评价");	
				startActivity(intent);
				finish();
			}
		});
		// Text, wid, user id and grade must all be set. For example, a comment with grade 2 but a
		// launch without wid fails this test and also matches neither branch below, so nothing is
		// sent or shown.
		if(basePath !=null&&!TextUtils.isEmpty(evalContent)&&wid!=-1&&sid!=0&&satisfaction!=-1) {
			List<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("wid", ""+wid));
			nameValuePairs.add(new BasicNameValuePair("text", evalContent));
			nameValuePairs.add(new BasicNameValuePair("sid", ""+sid));
			nameValuePairs.add(new BasicNameValuePair("myd", ""+satisfaction));
			helper.doHttpGet(basePath,nameValuePairs);
		} else if (TextUtils.isEmpty(evalContent)&&sid!=0&&satisfaction!=-1){
			MToast.showToast(getApplicationContext(), "请输入评价");
		}else if(!TextUtils.isEmpty(evalContent)&&sid!=0&&satisfaction==-1) {
			MToast.showToast(getApplicationContext(), "请选择评价等级");
		}
	}

}
