/*
 * Menu adapter that draws each WorkItem's icon resource and title from an ArrayList held by
 * reference.
 */
package com.eldero.android.application.control.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.base.flight.entity.WorkItem;
import com.eldero.android.product.R;

import java.util.ArrayList;

/** The 办事查询 menu rows: icon and title of each WorkItem. */
public class WorkSearchListAdapter extends BaseAdapter {

	/**
	 * Every element must be a WorkItem; getView casts without checking.
	 */
	private final ArrayList items;
	private final Activity activity;

	public WorkSearchListAdapter(ArrayList items, Activity activity) {
		this.items = items;
		this.activity = activity;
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
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing row is inflated; a recycled row is filled again below.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.work_search_list_item, parent, false);
		}
		// The icon and title are both set every time, so a recycled row never keeps another item's
		// image.
		WorkItem item = (WorkItem) items.get(position);
		((ImageView) convertView.findViewById(R.id.work_item_icon)).setImageResource(item.getIconRes());
		((TextView) convertView.findViewById(R.id.work_item_title)).setText(item.getTitle());
		return convertView;
	}
}
