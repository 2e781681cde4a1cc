/*
 * Binds each OurInfo message to a list row. It shows the message's time and text, with an empty
 * string when either is null so a reused row does not keep the previous message's text, and an
 * icon that marks whether the message was looked at.
 */
package com.zalridex.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalridex.R;
import com.zalridex.bean.OurInfo;

import java.util.List;

import xiaoyu.strong.common.CommonAdapter;
import xiaoyu.strong.common.ViewHolder;

public class MessListAdapter extends CommonAdapter<OurInfo> {

	public MessListAdapter(Context context, List<OurInfo> listDatas,
			int layoutId) {
		super(context, listDatas, layoutId);
	}

	@Override
	protected void fillData(final ViewHolder holder, int position) {
		System.out.println("list======");
		OurInfo data = listDatas.get(position);
		TextView info = (TextView) holder.getView(R.id.info_tv_newsInfo);
		TextView time = (TextView) holder.getView(R.id.info_tv_newstime);
		ImageView icon = (ImageView) holder.getView(R.id.info_iv_news);

		if (data.getAddtime() == null || data.getAddtime() == null) {
			time.setText("");
		} else {
			time.setText(data.getAddtime());

		}
		if (data.getInfo() != null) {
			info.setText(data.getInfo());
		} else {
			info.setText("");
		}

		if (Integer.valueOf(data.getIsLook()) != null) {
			// isLook 0 shows the red icon; any other value, for example 1, shows the gray one.
			switch (data.getIsLook()) {
			case 0:
				icon.setImageResource(R.drawable.message_redplayer);
				break;
			default:
				icon.setImageResource(R.drawable.message_grayplayer);
				break;
			}

		}
	}

}
