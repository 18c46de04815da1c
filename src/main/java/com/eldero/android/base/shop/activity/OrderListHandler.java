/*
 * Applies an order-list answer from ShopService to ShopOrderList. On success the rows go into the
 * activity's shared orderList, and the adapter is created or told to redraw. On failure the
 * server's message is toasted. Either way, the refresh header or load-more footer that started the
 * request is closed, according to the isRefreshing and isLoading flags that OrderRefreshListener
 * and OrderLoadListener set.
 */
package com.eldero.android.base.shop.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.eldero.android.base.shop.adapter.ShopOrderAdapter;
import com.eldero.android.base.shop.model.ShopService;
import com.eldero.util.ToastUtil;

import java.util.ArrayList;

/** A page of orders: the first replaces the list, a next one is added below; the pull and the footer end. */
class OrderListHandler extends Handler {
    private final ShopOrderList activity;

    OrderListHandler(ShopOrderList activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Hidden on every answer, failed ones included, so the first load never leaves the loading
        // view up.
        activity.loadingLayout.setVisibility(View.GONE);
        if (msg.arg1 == 1) {
            // ORDERS marks a first page (empty cursor), so the old rows are dropped first.
            // MORE_ORDERS appends: e.g. 5 shown plus 5 more gives 10.
            if (msg.what == ShopService.ORDERS) {
                activity.orderList.clear();
            }
            activity.orderList.addAll((ArrayList) msg.obj);
            // arg2 carries the server's more flag. With 0, the footer is turned off and no further
            // page is asked for.
            activity.listView.setCanLoadMore(msg.arg2 == 1);
            // The adapter keeps this same orderList, so after the first answer, notifying it is
            // enough.
            if (activity.orderAdapter == null) {
                activity.orderAdapter = new ShopOrderAdapter(activity, activity.orderList);
                activity.listView.setAdapter(activity.orderAdapter);
            } else {
                activity.orderAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.getInstance().show((String) msg.obj, activity);
        }
        // Both flags are reset even on failure, so neither the header nor the footer stays
        // spinning.
        if (activity.isRefreshing) {
            activity.isRefreshing = false;
            activity.listView.onRefreshComplete();
        }
        if (activity.isLoading) {
            activity.isLoading = false;
            activity.listView.onLoadMoreComplete();
        }
    }
}
