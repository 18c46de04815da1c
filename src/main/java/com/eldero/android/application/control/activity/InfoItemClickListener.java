/*
 * Opens the tapped row of TransHudong1InfoAcivity in TransWebviewActivity and records that row's
 * index in the activity's position field before the page starts.
 */
package com.eldero.android.application.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldero.android.base.infolist.model.InfoListEntity;

/** A 互动 row opens its web page; the page's result (code 33, "readok") marks the row read. */
class InfoItemClickListener implements AdapterView.OnItemClickListener {

	private final TransHudong1InfoAcivity activity;

	InfoItemClickListener(TransHudong1InfoAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are counted in position, so they are subtracted. With one header, a tap at
		// position 1 is data index 0.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		// A tap on a header gives a negative index, and a tap past the data, such as a footer,
		// gives one too large; both are ignored.
		if (index < 0 || index >= activity.dataList.size()) {
			return;
		}
		activity.position = index;
		InfoListEntity entity = (InfoListEntity) activity.dataList.get(index);
		Intent intent = new Intent(activity, TransWebviewActivity.class);
		intent.putExtra("listEntity", entity);
		intent.putExtra("title", entity.getTitle());
		intent.putExtra("hudongurl", entity.getUrl());
		// Request code 33 lets the activity tell this page's result apart from others.
		activity.startActivityForResult(intent, 33);
	}
}
