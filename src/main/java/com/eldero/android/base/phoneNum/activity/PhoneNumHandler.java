/*
 * Receives PhoneDataLoader's result for the unit list and either shows the items through a new
 * PhoneNumAdapter or shows the failure text as a toast.
 */
package com.eldero.android.base.phoneNum.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.base.phoneNum.adapter.PhoneNumAdapter;
import com.eldero.android.base.phoneNum.model.PhoneDataLoader;
import com.eldero.util.ToastUtil;

import java.util.ArrayList;

/** Shows the loaded numbers in the list and closes the refresh. */
class PhoneNumHandler extends Handler {
    private final PhoneNumList activity;

    PhoneNumHandler(PhoneNumList activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Closed first, so the refresh ends whether loading succeeded or failed.
        activity.listView.onRefreshComplete();
        if (msg.what == PhoneDataLoader.LOADED) {
            // obj is the ArrayList of PhoneItem sent with LOADED; each load replaces the list and
            // its adapter.
            activity.items = (ArrayList) msg.obj;
            activity.listAdapter = new PhoneNumAdapter(activity, activity.items);
            activity.listView.setAdapter(activity.listAdapter);
        } else {
            ToastUtil.getInstance().show((String) msg.obj, activity);
        }
    }
}
