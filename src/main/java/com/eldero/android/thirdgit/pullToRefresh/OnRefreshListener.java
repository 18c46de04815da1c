package com.eldero.android.thirdgit.pullToRefresh;

/** Called when the list is pulled down and released. */
public interface OnRefreshListener extends com.eldero.android.product.widget.SingleLayoutListView.OnRefreshListener {
}
