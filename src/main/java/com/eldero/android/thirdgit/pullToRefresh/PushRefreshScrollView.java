/*
 * Puts one ScrollView inside a SmartRefreshLayout. addChild sets the scrolled content,
 * setonRefreshListener forwards the layout's refresh callback to a ScrollRefreshListener, and
 * onRefreshComplete ends the refresh.
 */
package com.eldero.android.thirdgit.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A scroll view that refreshes when pulled down at its top (the SmartRefreshLayout stand-in around a ScrollView). */
public class PushRefreshScrollView extends SmartRefreshLayout {
    private final ScrollView scrollView;

    public PushRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The content of the scroll view. */
    public void addChild(View child) {
        // A ScrollView holds only one direct child, so the old content is removed before the new
        // one is added.
        scrollView.removeAllViews();
        scrollView.addView(child);
    }

    public void setonRefreshListener(final ScrollRefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The RefreshLayout argument is dropped, and the listener gets a plain call.
                listener.onRefresh();
            }
        });
    }

    public void onRefreshComplete() {
        finishRefresh();
    }
}
