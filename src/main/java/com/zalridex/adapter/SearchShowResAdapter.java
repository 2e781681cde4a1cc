/*
 * Binds each Position search result to a row of name, company, area and the date part of its add
 * time. The phone view is hidden on every bind.
 */
package com.zalridex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalridex.R;
import com.zalridex.bean.Position;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

public class SearchShowResAdapter extends CommonAdapter<Position> {

	private String phone;
	public int wid;

	public SearchShowResAdapter(Context context, List<Position> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		TextView searchWork = (TextView) holder
				.getView(R.id.lv_item_search_tv_work);
		TextView searchCompany = (TextView) holder
				.getView(R.id.lv_item_search_tv_company);
		TextView searchAddress = (TextView) holder
				.getView(R.id.lv_item_search_tv_address);
		 TextView searchPhone = (TextView) holder
		 .getView(R.id.lv_item_search_tv_phone);
		TextView searchDate = (TextView) holder
				.getView(R.id.lv_item_search_tv_date);
		
		Position posiInfo = listDatas.get(position);
		// Keeps only the part of addtime before the first space, so "A B" shows "A". Without a
		// space the whole string is shown. A null addtime throws.
		String addtime[] = posiInfo.getAddtime().split(" ");
		searchWork.setText(posiInfo.getName());
		searchCompany.setText(posiInfo.getEname());
		searchAddress.setText(posiInfo.getAreaName());
		searchDate.setText(addtime[0]);
		// INVISIBLE keeps the phone view's space in the row, so the other fields do not move.
		searchPhone.setVisibility(View.INVISIBLE);
	}
}
