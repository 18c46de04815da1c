/*
 * Applies InfoListRequester replies to TransHudong1InfoAcivity. A non-failure reply replaces
 * newDataList and redraws; the loading flag and list indicators are then reset.
 */
package com.eldero.android.application.control.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.base.infolist.model.InfoListRequester;
import com.eldero.android.complat.utils.ToastUtil;

import java.util.ArrayList;

/** InfoListRequester's answers: the cached or asked rows shown; a short page ends load-more; a failure is toasted. */
class ListHandler extends Handler {

	private final TransHudong1InfoAcivity activity;

	ListHandler(TransHudong1InfoAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == InfoListRequester.FAIL) {
			// On failure the list is left as it was; only the message is shown before the
			// indicators are reset below.
			ToastUtil.show(String.valueOf(msg.obj));
		} else {
			activity.newDataList.clear();
			activity.newDataList.addAll((ArrayList) msg.obj);
			activity.showEmpty = true;
			activity.updateList();
			// A cached reply returns here and leaves isLoading and the refresh and load-more
			// indicators untouched, so only a later non-cache reply or a failure ends the loading
			// state.
			if (msg.what == InfoListRequester.CACHE) {
				return;
			}
			// A reply with fewer rows than PAGE_SIZE flags load-more as failed. For example, 7
			// rows against a larger page size means there is no further page.
			activity.listView.setLoadFailed(activity.newDataList.size() < InfoListRequester.PAGE_SIZE);
		}
		activity.isLoading = false;
		activity.listView.onRefreshComplete();
		activity.listView.onLoadMoreComplete();
	}
}
