/*
 * On pull-to-refresh, marks TransHudong1InfoAcivity as refreshing and not loading more, then
 * reloads its data from the start.
 */
package com.eldero.android.application.control.activity;

import com.eldero.android.thirdgit.pullToRefresh.OnRefreshListener;

/** Pull to refresh: the first page again. */
class RefreshListener implements OnRefreshListener {

	private final TransHudong1InfoAcivity activity;

	RefreshListener(TransHudong1InfoAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.isRefresh = true;
		activity.isLoading = false;
		activity.loadData();
	}
}
