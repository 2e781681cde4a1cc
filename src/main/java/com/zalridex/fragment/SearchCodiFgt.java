/*
 * Shows a list of search words passed in the "home_search" string-list argument and reports a
 * tapped word, with its position, to an OurOnItemClickListener. initView caches the ListView, and
 * lazyLoad, which needs that field, builds the adapter and the click handler.
 */
package com.zalridex.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalridex.R;
import com.zalridex.adapter.SearchListAdapter;
import com.zalridex.utils.Utils;

import java.util.ArrayList;

public class SearchCodiFgt extends BaseFragment {

	private OurOnItemClickListener ourOnItemClickListener;

	private ListView mLvSearchList;

	public interface OurOnItemClickListener {
		public void OnItemClick(String searchWord, int i);
	}

	public void setOurOnItemClickListener(
			OurOnItemClickListener ourOnItemClickListener) {
		this.ourOnItemClickListener = ourOnItemClickListener;
	}

	@Override
	protected void initData() {
	};

	@Override
	protected void lazyLoad() {
		// A missing "home_search" key gives a null list, which is passed on to SearchListAdapter.
		ArrayList<String> lists = getArguments().getStringArrayList(
				"home_search");
		SearchListAdapter mAdapter = new SearchListAdapter(getActivity()
				.getApplicationContext(), lists,
				R.layout.lv_item_searchindustry);
		mLvSearchList.setAdapter(mAdapter);
		mLvSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Adapter pAdapter = (Adapter) parent
						.getAdapter();
				String searchWord = (String) pAdapter.getItem(position);

				// Without a listener a tap does nothing, not even the toast.
				if (ourOnItemClickListener != null) {
					ourOnItemClickListener.OnItemClick(searchWord, position);
					Utils.showToast(getActivity().getApplicationContext(),
							searchWord);
				}
			}
		});
	};

	@Override
	protected View initView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.frag_search_industry, null);
		initChild(v);
		return v;
	}
	

	private void initChild(View v) {

		mLvSearchList = (ListView) v.findViewById(R.id.search_lv_industry);

	}
}
