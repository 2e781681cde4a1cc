/*
 * Lets the user pick a city and then an area, from lists backed by AreaUtil and AreaDBManager.
 * initChild shows the city list with a letter index bar that jumps to the first matching city.
 * Tapping a city marks it, and getAreas then swaps the same ListView to that city's areas. Tapping
 * an area writes its name into the host HomeSearchAty and passes its code to the registered
 * OurAddressOnItemClickListener. The host activity must contain search_et_search and must be a
 * HomeSearchAty.
 */
package com.zalridex.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zalridex.HomeSearchAty;
import com.zalridex.R;
import com.zalridex.adapter.AreasAdapter;
import com.zalridex.adapter.CitysAdapter;
import com.zalridex.bean.Area;
import com.zalridex.bean.CityInfo;
import com.zalridex.db.AreaDBManager;
import com.zalridex.ui.QuickIndexBar;
import com.zalridex.utils.AreaUtil;
import com.zalridex.utils.PinyinUtils;
import com.zalridex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressFgt extends BaseFragment {

	private ListView lv;
	private ArrayList<CityInfo> mCityList;
	/**
	 * Receives the chosen area's code, not its name.
	 */
	public interface OurAddressOnItemClickListener {
		public void OnOurItemClick(String areacode);
	}

	
	private OurAddressOnItemClickListener ourAddressOnItemClickListener;
	public void setOurOnItemClickListener(
			OurAddressOnItemClickListener ourAddressOnItemClickListener) {
		this.ourAddressOnItemClickListener = ourAddressOnItemClickListener;

	}

	@Override
	protected void initData() {
	};
	

	@Override
	protected void lazyLoad() {
	};

	@Override
	protected View initView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.frag_search_address, null);
		initChild(v);
		return v;
	}
	

	private void initChild(View v) {

		// final so the focus listener below can hide and show it.
		final QuickIndexBar qib = (QuickIndexBar) v.findViewById(R.id.qib);

		qib.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {

			@Override
			public void onLetterUpdate(String updatedLetter) {
				// Once a city is picked the list shows its areas, which the letters do not index.
				if (!(lv.getAdapter() instanceof CitysAdapter)) {
					return;
				}
				// Linear scan that picks the first city whose pinyin starts with the letter. For
				// example, if cities 0 and 1 begin with "A" and city 2 with "B", letter "B"
				// scrolls to position 2. With no match the list stays where it is.
				for (int i = 0; i < mCityList.size(); i++) {
					CityInfo cityInfo = mCityList
							.get(i);
					String cityName = PinyinUtils.getPinyin(cityInfo
							.getCityName());
					String letter = cityName.charAt(0) + "";

					if (TextUtils.equals(letter, updatedLetter)) {
						lv.setSelection(i);

						break;
					}
				}
			}
		});

		// Must be set before any letter update, which iterates this list.
		mCityList = (ArrayList<CityInfo>) AreaUtil
				.getCitys();

		lv = (ListView) v.findViewById(R.id.lv);
		lv.setAdapter(new CitysAdapter(mCityList));

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CitysAdapter pAdapter = (CitysAdapter) parent
						.getAdapter();
				CityInfo cityInfo = (CityInfo) pAdapter
						.getItem(position);
				Utils.showToast(getActivity()
						.getApplicationContext(), cityInfo.getCityName());
				// Marks the tapped row in the adapter, then getAreas swaps the list to this city's
				// areas.
				pAdapter.setPosition(position);
				pAdapter.notifyDataSetChanged();
				getAreas(cityInfo.getCityCode());
			}
		});

		// Looked up in the activity rather than in v because the search field belongs to the host
		// layout. The index bar is hidden while that field has focus.
		EditText mEtSearch = (EditText) getActivity()
				.findViewById(R.id.search_et_search);

		mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					qib.setVisibility(View.INVISIBLE);
				} else {
					qib.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Replaces both the adapter and the item listener of lv, so after this call taps resolve to
	 * Area items. A new AreaDBManager is created on every call.
	 */
	private void getAreas(String cityCode) {
		AreaDBManager areaDBManager = new AreaDBManager(
				getActivity());
		final List<Area> mAreas = areaDBManager.getAreaList(cityCode);
		final AreasAdapter areasAdapter = new AreasAdapter(mAreas);
		lv.setAdapter(areasAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AreasAdapter pAdapter = (AreasAdapter) parent
						.getAdapter();
				Area areaInfo = (Area) pAdapter.getItem(position);
				Utils.showToast(getActivity()
						.getApplicationContext(), areaInfo.getAreaname());
				
				//将选择的搜索项显示
				((HomeSearchAty) getActivity()).setArea(areaInfo.getAreaname());
				
				// The listener is optional; the area name is written to the host before it is
				// called.
				if (ourAddressOnItemClickListener != null) {
					ourAddressOnItemClickListener.OnOurItemClick(areaInfo.getAreacode());
				}
				pAdapter.setPosition(position);
				pAdapter.notifyDataSetChanged();
			}
		});
	}
}
