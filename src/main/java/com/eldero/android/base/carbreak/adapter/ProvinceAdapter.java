/*
 * Shows each province String as it stands in simple_list_item_1. ProvinceItemClickListener reads
 * getItem(position) for the hint bar.
 */
package com.eldero.android.base.carbreak.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * 省份列表
 */
public class ProvinceAdapter extends ArrayAdapter<String> {

	public ProvinceAdapter(Activity activity, ArrayList<String> provinces) {
		super(activity, android.R.layout.simple_list_item_1, provinces);
	}
}
