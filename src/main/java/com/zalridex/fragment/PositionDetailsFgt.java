/*
 * Shows one job posting's details. initView inflates the layout and initChild caches its views,
 * then lazyLoad fills them from a PositionDetails passed as the "positionDetails" serializable
 * argument. Because lazyLoad reads the cached fields, it depends on initView having run first. The
 * contact text depends on the posting's contact way, and mTvMeal, mTvPutUp and mTvReward are shown
 * or hidden by flags that equal 1.
 */
package com.zalridex.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalridex.R;
import com.zalridex.bean.PositionDetails;
import com.zalridex.widght.DTextView;

public class PositionDetailsFgt extends BaseFragment {


	/**
	 * Label/content rows of the custom DTextView, filled through setContentText; the plain
	 * TextViews below use setText.
	 */
	private DTextView mDTvMajor;
	private DTextView mDTvPeriod;
	private DTextView mDTvReportTime;
	private DTextView mDTvWorkAddr;
	private DTextView mDTvLinkPhone;
	private DTextView mDTvLinkMan;
	private Button mBtnApply;

	private TextView mTvComyName;// 公司名称
	private TextView mTvName;// 职位
	private TextView mTvAddtime;// 发布时间
	private TextView mTvSalary;// 月薪
	private TextView mTvNeeds;
	private TextView mTvAddr;
	private TextView mTvWorkduty;
	private TextView mTvNotice;
	private TextView mTvReward;
	private TextView mTvMeal;
	private TextView mTvPutUp;

	@Override
	protected void initData() {
	}

	@Override
	protected void lazyLoad() {
		// getArguments() must be non-null here. A missing "positionDetails" key yields null, which
		// skips all filling and leaves the layout's own texts in place.
		PositionDetails positionDetails = (PositionDetails) getArguments()
				.getSerializable("positionDetails");
		if (positionDetails != null) {
			mDTvLinkMan.setContentText(positionDetails.getDutyman());
			// Contact way "均可" shows mobile and email separated by three spaces, "电话" shows only
			// the mobile, and any other value shows only the email; e.g. mobile M and email E read
			// "M   E" in the first case.
			if (positionDetails.getContactWay().equals("均可")) {
				mDTvLinkPhone.setContentText(positionDetails.getMobile()
						+ "   " + positionDetails.getEmail());
			} else if (positionDetails.getContactWay().equals("电话")) {
				mDTvLinkPhone.setContentText(positionDetails.getMobile());
			} else {
				mDTvLinkPhone.setContentText(positionDetails.getEmail());
			}
			mDTvMajor.setContentText(positionDetails.getMajor());
			// The period is start and end joined by a hyphen, e.g. start "9" and end "17" read
			// "9-17".
			mDTvPeriod.setContentText(positionDetails.getStartTime() + "-"
					+ positionDetails.getEndTime());
			mDTvReportTime.setContentText(positionDetails.getReportTime());
			mDTvWorkAddr.setContentText(positionDetails.getWorkAddress());

			mTvAddr.setText(positionDetails.getArea());
			mTvAddtime.setText(positionDetails.getAddtime());
			mTvComyName.setText(positionDetails.getEname());
			mTvName.setText(positionDetails.getName());
			mTvNeeds.setText(positionDetails.getNeeds());
			mTvNotice.setText(positionDetails.getNotice());
			mTvSalary.setText(positionDetails.getSalary());
			mTvWorkduty.setText(positionDetails.getWorkduty());
			// 包餐
			if (TextUtils.isEmpty(positionDetails.getMeal() + "")) {// 没有额外的福利
			} else if (positionDetails.getMeal() == 1) {
				// Each of the three flags shows its label only when it equals 1, and any other
				// value hides it. A flag whose string form is empty leaves the label's visibility
				// as the layout set it.
				mTvMeal.setVisibility(View.VISIBLE);// 有包餐「福利」
			} else {
				mTvMeal.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(positionDetails.getPutUp() + "")) {

			} else if (positionDetails.getPutUp() == 1) {
				mTvPutUp.setVisibility(View.VISIBLE);

			} else {
				mTvPutUp.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(positionDetails.getReward() + "")) {

			} else if (positionDetails.getReward() == 1) {
				mTvReward.setVisibility(View.VISIBLE);

			} else {
				mTvReward.setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected View initView(LayoutInflater inflater) {

		View v = inflater.inflate(R.layout.aty_position, null);
		// initChild must fill every field before lazyLoad uses them.
		initChild(v);
		return v;
	}

	private void initChild(View v) {

		// Every id must exist in R.layout.aty_position; a missing id leaves the field null, and
		// lazyLoad then fails when it sets text.
		mBtnApply = (Button) v.findViewById(R.id.position_btn_apply);
		mDTvLinkMan = (DTextView) v.findViewById(R.id.position_dtv_linkman);
		// The position_dtv_linktype row is the one lazyLoad fills with phone and/or email.
		mDTvLinkPhone = (DTextView) v.findViewById(R.id.position_dtv_linktype);
		mDTvMajor = (DTextView) v.findViewById(R.id.position_dtv_major);
		mDTvPeriod = (DTextView) v.findViewById(R.id.position_dtv_period);
		mDTvReportTime = (DTextView) v
				.findViewById(R.id.position_dtv_start_report_time);
		mDTvWorkAddr = (DTextView) v
				.findViewById(R.id.position_dtv_start_work_addr);

		mTvAddr = (TextView) v.findViewById(R.id.position_tv_addr);
		mTvAddtime = (TextView) v.findViewById(R.id.position_tv_addtime);
		mTvComyName = (TextView) v.findViewById(R.id.position_tv_comy_name);
		mTvName = (TextView) v.findViewById(R.id.position_tv_name);
		mTvNeeds = (TextView) v.findViewById(R.id.position_tv_needs);
		mTvNotice = (TextView) v.findViewById(R.id.position_tv_notice);
		mTvSalary = (TextView) v.findViewById(R.id.position_tv_salary);
		mTvWorkduty = (TextView) v.findViewById(R.id.position_tv_workduty);
		mTvPutUp = (TextView) v.findViewById(R.id.position_tv_putup);
		mTvMeal = (TextView) v.findViewById(R.id.position_tv_meal);
		mTvReward = (TextView) v.findViewById(R.id.position_tv_reward);

	}
}
