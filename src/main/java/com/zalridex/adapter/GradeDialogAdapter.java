/*
 * Fills each row of the grade pop-up with one string, using CommonAdapter's view holder and the
 * row layout id the caller passes in.
 */
package com.zalridex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalridex.R;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

/**
 * The grade words of the grade pop-up.
 */
public class GradeDialogAdapter extends CommonAdapter<String> {

	public GradeDialogAdapter(Context context, List<String> listDatas, int layoutId) {
		super(context, listDatas, layoutId);
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		TextView tvGrade = holder.getView(R.id.tv_grade);
		tvGrade.setText(listDatas.get(position));
	}
}
