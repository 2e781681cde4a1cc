/*
 * Binds each CollegeInfo in the list to a row that shows only its name in the tv_name text view.
 */
package com.zalridex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalridex.R;
import com.zalridex.bean.CollegeInfo;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

public class CollegeListAdapter extends CommonAdapter<CollegeInfo>{

	public CollegeListAdapter(Context context, List<CollegeInfo> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);	
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		CollegeInfo data=listDatas.get(position);
		// The item at position supplies this single text; no other view in the row is set.
		TextView tvCollegeName=(TextView)holder.getView(R.id.tv_name);
		
		tvCollegeName.setText(data.getName());
		
		
	}

}
