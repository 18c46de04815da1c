/*
 * Handles RuleSearchLoader replies for TransRuleSearchListActivity. It fills newDataList, hands it
 * to updateList, and resets the loading flag and list indicators whatever the outcome.
 */
package com.eldero.android.application.control.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.application.model.service.RuleSearchLoader;
import com.eldero.android.complat.utils.ToastUtil;

import java.util.ArrayList;

/** A page of rules from RuleSearchLoader: shown (page 1 replaces, later pages append); a short page ends load-more. */
class RuleSearchHandler extends Handler {

	private final TransRuleSearchListActivity activity;

	RuleSearchHandler(TransRuleSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Cleared first, so a failure passes an empty batch to updateList.
		activity.newDataList.clear();
		if (msg.what == RuleSearchLoader.SUCCESS) {
			activity.newDataList.addAll((ArrayList) msg.obj);
		} else {
			ToastUtil.show(String.valueOf(msg.obj));
			// Only a load-more failure undoes RuleLoadListener's increment. For example, if page 3
			// fails, pageIndex returns to 2 and the next load-more asks for 3 again.
			if (!activity.isRefresh) {
				activity.pageIndex--;
			}
		}
		activity.showEmptyHint = true;
		activity.updateList();
		activity.isLoading = false;
		// After a failure the batch is empty, so load-more is flagged as failed too.
		activity.listView.setLoadFailed(activity.newDataList.size() < RuleSearchLoader.PAGE_SIZE);
		activity.listView.onRefreshComplete();
		activity.listView.onLoadMoreComplete();
	}
}
