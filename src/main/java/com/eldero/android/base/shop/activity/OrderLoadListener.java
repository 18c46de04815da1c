/*
 * Requests the next page of orders for the user. The last shown order's id is the cursor, and
 * isLoading is set so OrderListHandler closes the footer when the answer comes.
 */
package com.eldero.android.base.shop.activity;

import com.eldero.android.thirdgit.pullToRefresh.SingleLayoutListView;

import org.json.JSONObject;

/** The end of the list reached: the page of orders after the last one shown. */
class OrderLoadListener implements SingleLayoutListView.OnLoadMoreListener {
    private final ShopOrderList activity;

    OrderLoadListener(ShopOrderList activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With no rows there is no cursor, and an empty one would fetch the first page, so the
        // footer is closed at once instead.
        if (activity.orderList.isEmpty()) {
            activity.listView.onLoadMoreComplete();
            return;
        }
        activity.isLoading = true;
        // optString gives "" if the row has no id, which ShopService treats as a first-page
        // request.
        JSONObject last = (JSONObject) activity.orderList.get(activity.orderList.size() - 1);
        activity.shopService.requestOrderList(activity.listHandler, activity.openId, last.optString("id"));
    }
}
