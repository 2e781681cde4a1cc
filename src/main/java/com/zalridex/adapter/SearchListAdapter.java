/*
 * Binds each search string to the single text view in its row.
 */
package com.zalridex.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.zalridex.R;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

public class SearchListAdapter extends CommonAdapter<String> {
	public SearchListAdapter(Context context, List<String> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
	}

	@Override
	protected void fillData(ViewHolder holder, int position) {
		String data = listDatas.get(position);
		TextView text = (TextView) holder.getView(R.id.test_tv_searchhome);
		// The log only records a missing view; it does not stop the setText below from running.
		if (text == null) {
			Log.i("posi", "text bucuozai");
		}
		text.setText(data);

	}

}
