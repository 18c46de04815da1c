/*
 * PushRefreshScrollView calls onRefresh with no arguments when its layout starts refreshing.
 */
package com.eldero.android.thirdgit.pullToRefresh;

/** Called when a PushRefreshScrollView is pulled down and released. */
public interface ScrollRefreshListener {
    void onRefresh();
}
