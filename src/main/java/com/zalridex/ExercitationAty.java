/*
 * Internship screen with three tabs, all ExerciationListFgt instances in one ViewPager. Each tab
 * gets a status argument of 0, 1 or 2, matching the titles all, completed and not completed. The
 * IndicatorBar gets its titles and is bound to the pager after the adapter is set.
 */
package com.zalridex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.zalridex.adapter.CommonFgtAdapter;
import com.zalridex.fragment.ExerciationListFgt;
import com.zalridex.utils.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xiaoyu.strong.view.IndicatorBar;

/** 
 * 实习
 */
public class ExercitationAty extends BaseFgtActivity {
	private IndicatorBar mIndicatorBar;
	private ViewPager mViewPager;
	private Bundle bundle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_user_exercitation);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initView() {
		mIndicatorBar = (IndicatorBar) mGetView(R.id.exec_indicatorBar);
		mViewPager = (ViewPager) mGetView(R.id.exec_viewpager);
		initViewPager();
	}

	private void initViewPager() {
		List<Fragment> mlist = new ArrayList<Fragment>();
		ExerciationListFgt fgt1 = new ExerciationListFgt();
		ExerciationListFgt fgt2 = new ExerciationListFgt();
		ExerciationListFgt fgt3 = new ExerciationListFgt();

		setBundle(fgt1, 0);
		setBundle(fgt2, 1);
		setBundle(fgt3, 2);

		mlist.add(fgt1);
		mlist.add(fgt2);
		mlist.add(fgt3);

		CommonFgtAdapter mAdapter = new CommonFgtAdapter(
				getSupportFragmentManager(), mlist);
		mViewPager.setAdapter(mAdapter);

		mIndicatorBar.setTitles(Arrays.asList("全部", "已完成", "未完成"));
		mIndicatorBar.setViewPager(mViewPager);

	}

	/**
	 * Builds a new Bundle for each fragment, so the three tabs never share arguments. Each gets
	 * the user id from UserUtil and its status, plus the abandon marker only when the launching
	 * Intent carries exactly that string.
	 */
	private void setBundle(ExerciationListFgt fgt, int status) {
		bundle = new Bundle();
		bundle.putInt("userid", UserUtil.getUserId(getApplicationContext()));
		bundle.putInt("status", status);
		//放弃实习，设置状态
		String abandon=getIntent().getStringExtra("abandon");
		if(!TextUtils.isEmpty(abandon)&&"已放弃".equals(abandon)) {
			bundle.putString("abandon", abandon);
		}
		fgt.setArguments(bundle);
	}

}
