/*
 * Draws rule search results from an ArrayList held by reference, each row showing a title and a
 * line with time and source.
 */
package com.eldero.android.application.control.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.application.data.entity.RuleEntity;
import com.eldero.android.product.R;

import java.util.ArrayList;

/** 法规查询 result rows: title, then date and source. */
public class RuleSearchListAdapter extends BaseAdapter {

	/**
	 * Every element must be a RuleEntity; getView casts without checking.
	 */
	private final ArrayList dataList;
	private final Activity activity;

	public RuleSearchListAdapter(ArrayList dataList, Activity activity) {
		this.dataList = dataList;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing row is inflated; a recycled one has both texts set again below.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.rule_search_list_item, parent, false);
		}
		// Time and source are joined by two spaces. A null value prints as "null", since string
		// concatenation converts it.
		RuleEntity rule = (RuleEntity) dataList.get(position);
		((TextView) convertView.findViewById(R.id.rule_item_title)).setText(rule.getTitle());
		((TextView) convertView.findViewById(R.id.rule_item_info)).setText(rule.getTime() + "  " + rule.getSource());
		return convertView;
	}
}
