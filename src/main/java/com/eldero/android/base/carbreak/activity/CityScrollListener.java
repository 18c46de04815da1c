/*
 * Updates the hint bar text from whichever city is first on screen, reading hintText directly from
 * CitySelectActivity.
 */
package com.eldero.android.base.carbreak.activity;

import android.widget.AbsListView;

import com.eldero.android.base.carbreak.control.entity.CityItem;

/**
 * CitySelectActivity creates this but attaches it to no list: on a list of cities it would show the
 * province of the first visible city in the hint bar.
 */
class CityScrollListener implements AbsListView.OnScrollListener {
	private final CitySelectActivity activity;

	CityScrollListener(CitySelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With no visible rows the item is null, so the instanceof test fails and the hint keeps
		// its old text. Non-CityItem rows are ignored the same way.
		Object item = visibleItemCount > 0 ? view.getItemAtPosition(firstVisibleItem) : null;
		if (item instanceof CityItem) {
			activity.hintText.setText(((CityItem) item).getProvince());
		}
	}
}
