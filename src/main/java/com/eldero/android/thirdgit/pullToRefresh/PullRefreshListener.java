package com.eldero.android.thirdgit.pullToRefresh;

/** Called when a PushRefreshListView is pulled down and released. */
public interface PullRefreshListener extends com.eldero.android.product.widget.SingleLayoutListView.OnRefreshListener {
}
