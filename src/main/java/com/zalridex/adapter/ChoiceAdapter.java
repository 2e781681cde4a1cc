/*
 * Shows one name per item and colours one chosen row; subclasses only say how an item is named,
 * and the list and the chosen index are all the state.
 */
package com.zalridex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalridex.R;

import java.util.List;

/**
 * A list of names whose row set with setPosition is shown in the theme colour (the city and district
 * lists of SearchAddressFgt).
 */
abstract class ChoiceAdapter<T> extends BaseAdapter {
	private List<T> items;
	/**
	 * -1 matches no row, so nothing is highlighted until setPosition is called.
	 */
	private int position = -1;

	ChoiceAdapter(List<T> items) {
		this.items = items;
	}

	protected abstract String getName(T item);

	public void setPosition(int position) {
		// The list is not notified here, so the new colour shows only once the rows are drawn
		// again.
		this.position = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_searchcity, parent, false);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		tvName.setText(getName(items.get(position)));
		// The colour is set on every call, so a recycled row that was highlighted goes back to
		// black.
		tvName.setTextColor(parent.getResources().getColor(position == this.position ? R.color.theme : R.color.black));
		return convertView;
	}
}
