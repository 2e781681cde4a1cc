/*
 * Shows one company's details. lazyLoad reads the company id from the arguments and, if it is
 * positive, sends a GET request for that company; fillData then writes the parsed CompanyDetails
 * into the views that initView looked up. A missing or non-positive id, a network error or a null
 * result all show the same short toast instead. initView must run before a response arrives,
 * because fillData writes straight into those view fields.
 */
package com.zalridex.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalridex.R;
import com.zalridex.bean.CompanyDetails;
import com.zalridex.config.IntentKey;
import com.zalridex.config.URL;
import com.zalridex.widght.DTextView;

import xiaoyu.strong.net.CommNetHelper;
import xiaoyu.strong.net.UIDataListener;
import xiaoyu.strong.util.MToast;

public class CompanyDetailsFgt extends BaseFragment {
	private static final String COMPANY_LOAD_ERROR = "暂无数据";
	private DTextView mDTvAddr;
	private DTextView mDTvCate;
	private DTextView mDTvEmail;
	private DTextView mDTvScale;
	private DTextView mDTvType;
	private TextView mTvName;
	private TextView mTvInfo;

	@Override
	protected void lazyLoad() {
		// A missing argument reads as 0, which the check below refuses, so no request is ever made
		// without an id.
		int id = getArguments().getInt(IntentKey.COMPANY_ID, 0);
		if (id <= 0) {
			MToast.showToast(getActivity(), COMPANY_LOAD_ERROR);
			return;
		}

		CommNetHelper<CompanyDetails> netHelper = new CommNetHelper<CompanyDetails>();
		netHelper.setClass(CompanyDetails.class);
		netHelper.setDataListener(new UIDataListener<CompanyDetails>() {
			@Override
			public void onError(String message) {
				MToast.showToast(getActivity(), COMPANY_LOAD_ERROR);
			}

			@Override
			public void onDataChanged(CompanyDetails details) {
				if (details == null) {
					MToast.showToast(getActivity(), COMPANY_LOAD_ERROR);
				} else {
					fillData(details);
				}
			}
		});
		// For id 42 this requests COMPANY_DETAILS followed by ?eid=42.
		String url = URL.COMPANY_DETAILS + "?eid=" + id;
		netHelper.doHttpGet(url);
	}

	private void fillData(CompanyDetails details) {
		mDTvAddr.setContentText(details.getAddress());
		mDTvType.setContentText(details.getType());
		mDTvEmail.setContentText(details.getEmail());
		mDTvScale.setContentText(details.getScale());
		mDTvCate.setContentText(details.getIndustry());
		mTvName.setText(details.getName());
		mTvInfo.setText(details.getInfo());
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.aty_position_company, null);
		initChild(v);
		return v;
	}

	private void initChild(View v) {
		mDTvAddr = (DTextView) v.findViewById(R.id.company_dtv_addr);
		mDTvCate = (DTextView) v.findViewById(R.id.company_dtv_cata);
		mDTvEmail = (DTextView) v.findViewById(R.id.company_dtv_email);
		mDTvScale = (DTextView) v.findViewById(R.id.company_dtv_scale);
		mDTvType = (DTextView) v.findViewById(R.id.company_dtv_type);
		mTvName = (TextView) v.findViewById(R.id.company_tv_name);
		mTvInfo = (TextView) v.findViewById(R.id.company_tv_info);
	}

	@Override
	protected void initData() {
	}

}
