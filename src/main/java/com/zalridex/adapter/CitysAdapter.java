/*
 * Shows each city by its city name in ChoiceAdapter's highlightable list.
 */
package com.zalridex.adapter;

import com.zalridex.bean.CityInfo;

import java.util.List;

/**
 * The city list of SearchAddressFgt.
 */
public class CitysAdapter extends ChoiceAdapter<CityInfo> {

	public CitysAdapter(List<CityInfo> citys) {
		super(citys);
	}

	@Override
	protected String getName(CityInfo city) {
		return city.getCityName();
	}
}
