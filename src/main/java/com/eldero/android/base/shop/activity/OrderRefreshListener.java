/*
 * On a pull-down, asks again for the first page of orders and sets isRefreshing so
 * OrderListHandler ends the refresh header.
 */
package com.eldero.android.base.shop.activity;

import com.eldero.android.thirdgit.pullToRefresh.OnRefreshListener;

/** Pulled down: the first page of the user's orders again. */
class OrderRefreshListener implements OnRefreshListener {
    private final ShopOrderList activity;

    OrderRefreshListener(ShopOrderList activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isRefreshing = true;
        // The empty cursor makes ShopService answer with what ORDERS, so the handler replaces the
        // list rather than appending.
        activity.shopService.requestOrderList(activity.listHandler, activity.openId, "");
    }
}
