/*
 * Screen that loads the current user's evaluation of the internship given by the wid extra. The
 * reply is parsed into ExerciationInfo, and the screen shows the grade as a label plus the comment
 * text. The request is sent only when both wid and the user id are set.
 */
package com.zalridex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalridex.bean.ExerciationInfo;
import com.zalridex.utils.UserUtil;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/** 
 * 评价详情
 */
public class ExercitationEvaluateDetailsAty extends BaseActivity {
	// 成员变量定义 实例化控件
	private TextView mTvContent, mIvConclusion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercitation_evaluate_details);
	}

	@Override
	protected void initView() {
		mIvConclusion = (TextView) mGetView(R.id.exerciation_tv_conclusion);
		mTvContent = (TextView) mGetView(R.id.exerciation_tv_content);
	}

	@Override
	protected void initData() {
		int sid = UserUtil.getUserId(this);
		Intent intent = getIntent();
		final int wid = intent.getIntExtra("wid", -1);
		CommNetHelper<ExerciationInfo> helper = new CommNetHelper<ExerciationInfo>();
		helper.setClass(ExerciationInfo.class);
		// 查询评价接口
		String basePath = "http://www.service.example/appZalriDex/queryAppraise";
		helper.setDataListener(new UIDataListener<ExerciationInfo>() {

			@Override
			public void onError(String error) {
				MToast.showToast(getApplicationContext(), "暂无数据");

			}

			@Override
			public void onDataChanged(ExerciationInfo data) {
				// Grades 1 to 4 map to the same labels the submit screen uses, and any other value
				// leaves the conclusion text unchanged.
				switch (data.getSappraise()) {
				case 1:
					mIvConclusion.setText("特别满意");
					break;
				case 2:
					mIvConclusion.setText("满意");
					break;
				case 3:
					mIvConclusion.setText("一般");
					break;
				case 4:
					mIvConclusion.setText("不满意");
				}
				mTvContent.setText(data.getSdescribe());
			}
		});
		// wid -1 means the Intent had no wid, and sid 0 is treated as no user. In either case no
		// request is made and the fields keep their layout text.
		if (wid != -1 && sid != 0) {
			helper.doHttpGet(basePath + "?wid=" + wid + "&sid=" + sid);
			System.out.println("22222===" + basePath + "?wid=" + wid + "&sid=" + sid);
		}
	}

	@Override
	public void onClick(View v) {

	}

}
