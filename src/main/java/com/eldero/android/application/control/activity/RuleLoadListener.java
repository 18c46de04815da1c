/*
 * Moves TransRuleSearchListActivity to its next page and loads it as an append.
 */
package com.eldero.android.application.control.activity;

import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;

/** Load-more: the next page of the same search. */
class RuleLoadListener implements SingleLayoutListView.OnLoadMoreListener {

	private final TransRuleSearchListActivity activity;

	RuleLoadListener(TransRuleSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Incremented before loading. RuleSearchHandler steps pageIndex back if this page fails,
		// so a retry asks for the same page.
		activity.pageIndex++;
		activity.isRefresh = false;
		activity.isLoading = true;
		activity.loadData();
	}
}
