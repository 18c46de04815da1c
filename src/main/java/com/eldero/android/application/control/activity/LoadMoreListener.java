/*
 * When the list reaches its end, asks TransHudong1InfoAcivity for more rows and marks the load as
 * an append in progress.
 */
package com.eldero.android.application.control.activity;

import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;

/** Load-more: the page after the last row's cursor. */
class LoadMoreListener implements SingleLayoutListView.OnLoadMoreListener {

	private final TransHudong1InfoAcivity activity;

	LoadMoreListener(TransHudong1InfoAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.isRefresh = false;
		// Set before loadData, so the flag is already on when the reply arrives; ListHandler
		// clears it.
		activity.isLoading = true;
		activity.loadData();
	}
}
