/*
 * Binds CarTypeItem names to a spinner. simple_spinner_item is used for the closed view and
 * simple_spinner_dropdown_item for the open list. Both methods let super create the TextView and
 * then replace its toString text with getName.
 */
package com.eldero.android.base.carbreak.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldero.android.base.carbreak.control.entity.CarTypeItem;

import java.util.ArrayList;

/**
 * 车辆类型下拉框
 */
public class CarTypeAdapter extends ArrayAdapter<CarTypeItem> {

	public CarTypeAdapter(ArrayList<CarTypeItem> items, Activity activity) {
		super(activity, android.R.layout.simple_spinner_item, items);
		// Without this, the open list would reuse the closed-state layout.
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getName());
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The open list needs its own override, since getView covers only the closed view.
		TextView view = (TextView) super.getDropDownView(position, convertView, parent);
		view.setText(getItem(position).getName());
		return view;
	}
}
