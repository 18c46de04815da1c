/*
 * Receives PhoneDataLoader's result on the handler's thread and either rebuilds the detail list's
 * helper and adapter from the loaded numbers or shows the failure text as a toast.
 */
package com.eldero.android.base.phoneNum.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.base.phoneNum.adapter.PhoneDetailAdapter;
import com.eldero.android.base.phoneNum.model.PhoneDataLoader;
import com.eldero.android.base.phoneNum.model.PhoneItem;
import com.eldero.android.base.phoneNum.model.PhoneListHelper;
import com.eldero.util.ToastUtil;

import java.util.List;

/** Shows the loaded department numbers in the list and closes the refresh. */
class PhoneDetailHandler extends Handler {
    private final PhoneDetailListView activity;

    PhoneDetailHandler(PhoneDetailListView activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // The refresh is closed before the branch, so it also ends when loading failed.
        activity.listView.onRefreshComplete();
        if (msg.what == PhoneDataLoader.LOADED) {
            // A new helper and adapter are made on every load, so the list is replaced, not merged
            // with earlier data.
            activity.listHelper = new PhoneListHelper((List<PhoneItem>) msg.obj);
            activity.adapter = new PhoneDetailAdapter(activity, activity.listHelper);
            activity.listView.setAdapter(activity.adapter);
        } else {
            // On FAILED, obj is PhoneDataLoader's text, such as its network or parse message.
            ToastUtil.getInstance().show((String) msg.obj, activity);
        }
    }
}
