/*
 * Receives PhoneDataLoader's result for the category grid and either puts the loaded items into a
 * new grid adapter or shows the failure text.
 */
package com.eldero.android.base.phoneNum.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.base.phoneNum.adapter.PhoneGridAdapter;
import com.eldero.android.base.phoneNum.model.PhoneDataLoader;
import com.eldero.util.ToastUtil;

import java.util.ArrayList;

/** Shows the loaded categories in the grid and closes the refresh. */
class PhoneGridHandler extends Handler {
    private final PhoneMainGrid fragment;

    PhoneGridHandler(PhoneMainGrid fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the fragment is no longer attached, getActivity is null; the message is then
        // dropped and the refresh is left as it is.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.scrollView.onRefreshComplete();
        if (msg.what == PhoneDataLoader.LOADED) {
            // obj is the ArrayList of PhoneItem that PhoneDataLoader sends with LOADED.
            fragment.items = (ArrayList) msg.obj;
            fragment.gridAdapter = new PhoneGridAdapter(fragment.getActivity(), fragment.items);
            fragment.gridView.setAdapter(fragment.gridAdapter);
        } else {
            ToastUtil.getInstance().show((String) msg.obj, fragment.getActivity());
        }
    }
}
