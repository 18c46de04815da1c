/*
 * Shows each violation in the two-line simple_list_item_2 layout: the act on the first line, then
 * the date and area.
 */
package com.eldero.android.base.carbreak.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldero.android.base.carbreak.control.entity.CarBreakItem;

import java.util.ArrayList;

/**
 * 违章列表：违章行为，时间及地点
 */
public class CarBreakResultAdapter extends ArrayAdapter<CarBreakItem> {

	public CarBreakResultAdapter(Activity activity, ArrayList<CarBreakItem> items) {
		super(activity, android.R.layout.simple_list_item_2, android.R.id.text1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super reuses or inflates the row and binds toString to text1; both texts are then
		// overwritten.
		View view = super.getView(position, convertView, parent);
		CarBreakItem item = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(item.getAct());
		((TextView) view.findViewById(android.R.id.text2)).setText(item.getDate() + "  " + item.getArea());
		return view;
	}
}
