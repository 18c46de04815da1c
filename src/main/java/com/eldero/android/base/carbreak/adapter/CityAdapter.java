/*
 * Shows each city of one province in simple_list_item_1. super binds toString to the row's
 * TextView, and getView then replaces it with the city name from the list
 * ProvinceItemClickListener built.
 */
package com.eldero.android.base.carbreak.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldero.android.base.carbreak.control.entity.CityItem;

import java.util.ArrayList;

/**
 * 一个省份的城市列表
 */
public class CityAdapter extends ArrayAdapter<CityItem> {

	public CityAdapter(Activity activity, ArrayList<CityItem> cities) {
		super(activity, android.R.layout.simple_list_item_1, cities);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getCityName());
		return view;
	}
}
