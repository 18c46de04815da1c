/*
 * Builds rows from an ArrayList of InfoListEntity held by reference, so changes the owner makes to
 * that list show at the next redraw. Read state is asked of InfoListRequester each time a row is
 * drawn.
 */
package com.eldero.android.application.control.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.base.infolist.model.InfoListEntity;
import com.eldero.android.base.infolist.model.InfoListRequester;
import com.eldero.android.product.R;

import java.util.ArrayList;

/** 互动 rows: title (grey once read) and time. */
public class HudongInfoAdapter extends BaseAdapter {

	/**
	 * A raw ArrayList: every element must be an InfoListEntity, or the cast in getView fails.
	 */
	private final ArrayList dataList;
	private final Activity activity;

	public HudongInfoAdapter(ArrayList dataList, Activity activity) {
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
		// A recycled row is reused as it is; every field is set again below, so no old text or
		// color carries over.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.hudong_info_list_item, parent, false);
		}
		InfoListEntity entity = (InfoListEntity) dataList.get(position);
		TextView title = (TextView) convertView.findViewById(R.id.hudong_item_title);
		title.setText(entity.getTitle());
		// Read rows are drawn in #999999 and unread rows in #333333. The check runs on every draw,
		// so a row marked read changes color at the next redraw.
		title.setTextColor(InfoListRequester.isRead(entity.getInfoId()) ? Color.parseColor("#999999")
				: Color.parseColor("#333333"));
		((TextView) convertView.findViewById(R.id.hudong_item_time)).setText(entity.getItemTime());
		return convertView;
	}
}
