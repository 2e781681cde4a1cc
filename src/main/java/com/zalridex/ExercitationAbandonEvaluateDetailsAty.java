/*
 * Screen that fetches the stored give-up reason for the internship named by the wid extra and the
 * current user's id. The reply is parsed into Abandonresult, and the screen shows its describe
 * text or a fixed placeholder. Errors show a no-data toast.
 */
package com.zalridex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalridex.bean.Abandonresult;
import com.zalridex.utils.UserUtil;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

/** 
 * 放弃原因详情
 */
public class ExercitationAbandonEvaluateDetailsAty extends BaseActivity{
	//成员变量定义  实例化控件 
	private TextView mTvContent,mIvConclusion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercitation_abamdon_evaluate_details);
	}
	@Override
	protected void initView() {
		mTvContent = (TextView) mGetView(R.id.exerciation_abandon_tv_content);
	}

	@Override
	protected void initData() {
		int sid = UserUtil.getUserId(this);
		Intent intent=getIntent();
		final int wid=intent.getIntExtra("wid", -1);
		// setClass tells the helper which type to parse the reply into, so it has to be set before
		// a request is made.
		final CommNetHelper<Abandonresult> helper = new CommNetHelper<Abandonresult>();
		helper.setClass(Abandonresult.class);
		//查询放弃记录接口
		String basePath="http://www.service.example/appZalriDex/queryText";
		helper.setDataListener(new UIDataListener<Abandonresult>() {

			@Override
			public void onError(String error) {
				MToast.showToast(getApplicationContext(), "暂无数据");
			}

			@Override
			public void onDataChanged(Abandonresult data) {
				// A null describe means no reason was recorded, so the placeholder text is shown
				// instead.
				if(data.getDescribe()!=null) {

					mTvContent.setText(data.getDescribe());
				}else {
					mTvContent.setText("放弃原因未填写");
				}
			}
		});
		if(wid!=-1&&sid!=0) {
			helper.doHttpGet(basePath+"?wid="+wid+"&sid="+sid);
			System.out.println("=====kk=="+basePath+"?wid="+wid+"&sid="+sid);
		}
		helper.doHttpGet(basePath+"?wid="+wid+"&sid="+sid);
		System.out.println("=====kk=="+basePath+"?wid="+wid+"&sid="+sid);
	}

	@Override
	public void onClick(View v) {
		
	}

	

}
