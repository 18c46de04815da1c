/*
 * Passes the activity and items on to the base SubscribeListAdapter; the loginId argument is
 * accepted but not passed on.
 */
package com.eldero.android.application.control.adapter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The classes of one level of the subscription tree (SubscribeEntity rows), one name a row.
 */
public class SubscribeListAdapter extends com.eldero.android.base.subscribe.adapter.SubscribeListAdapter {

    public SubscribeListAdapter(Activity activity, ArrayList items, String loginId) {
        super(activity, items);
    }
}
