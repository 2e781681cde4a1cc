/*
 * Binds each Position to a list row showing its name, company, add time and area, with the
 * province prefix cut off.
 */
package com.zalridex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalridex.R;
import com.zalridex.bean.Position;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

/**
 * @Description: 岗位列表适配器
 */
public class PositionAdapter extends CommonAdapter<Position> {

	public PositionAdapter(Context context, List<Position> listDatas,
			int layoutId) {

		super(context, listDatas, layoutId);
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		TextView tvName = (TextView) holder
				.getView(R.id.lv_item_position_tv_name);
		TextView tvComy = (TextView) holder
				.getView(R.id.lv_item_position_tv_company);
		TextView tvDate = (TextView) holder
				.getView(R.id.lv_item_position_tv_date);
		TextView tvAddr = (TextView) holder
				.getView(R.id.lv_item_position_tv_addr);
		Position item = listDatas.get(position);
		tvName.setText(item.getName());
		String str = item.getAreaName();
		// Drops everything up to and including the first "省". When that character is absent,
		// indexOf gives -1 and substring(0) keeps the whole name. A null area name throws.
		int index = str.indexOf("省");
		String area = str.substring(index+1);
		tvAddr.setText(area);
		tvDate.setText(item.getAddtime());
		tvComy.setText(item.getEname());
	}

}
