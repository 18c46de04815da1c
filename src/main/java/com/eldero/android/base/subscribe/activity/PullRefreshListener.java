/*
 * Forwards each pull to the screen's refreshData; MySubscribeHandler later ends the pull through
 * onRefreshComplete when MINE arrives.
 */
package com.eldero.android.base.subscribe.activity;

import com.eldero.android.thirdgit.pullToRefresh.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener {

    private final SubscribeMyListActivity activity;

    PullRefreshListener(SubscribeMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
