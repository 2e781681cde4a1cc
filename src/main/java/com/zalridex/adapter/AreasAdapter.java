/*
 * Shows each district by its area name in ChoiceAdapter's highlightable list.
 */
package com.zalridex.adapter;

import com.zalridex.bean.Area;

import java.util.List;

/**
 * The district list of SearchAddressFgt.
 */
public class AreasAdapter extends ChoiceAdapter<Area> {

	public AreasAdapter(List<Area> areas) {
		super(areas);
	}

	@Override
	protected String getName(Area area) {
		return area.getAreaname();
	}
}
