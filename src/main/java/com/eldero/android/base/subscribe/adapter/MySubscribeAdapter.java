/*
 * Shows the user's subscriptions in the content row layout, labelling pinned ones and leaving the
 * label of the others blank.
 */
package com.eldero.android.base.subscribe.adapter;

import android.app.Activity;

import com.eldero.android.base.classify.entity.ClassifyEntity;

import java.util.ArrayList;

/**
 * 我的订阅: the user's columns, a pinned one marked 置顶.
 */
public class MySubscribeAdapter extends ContentListAdapter {

    public MySubscribeAdapter(Activity activity, ArrayList items) {
        super(activity, items, "");
    }

    @Override
    public void setItems(ArrayList items) {
        // getMySubscribeList gives null when nobody is signed in; swapping in an empty list keeps
        // getCount working.
        super.setItems(items == null ? new ArrayList() : items);
    }

    @Override
    protected String label(ClassifyEntity item) {
        return item.getTopFlag() != 0 ? "置顶" : "";
    }
}
