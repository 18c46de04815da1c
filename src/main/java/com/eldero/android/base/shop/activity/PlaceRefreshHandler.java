/*
 * Handles the delete-place answer: toasts the server's message and, on success, asks ShopService
 * for the address list again, with the answer going to the screen's listHandler.
 */
package com.eldero.android.base.shop.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.util.ToastUtil;

/** A change to the addresses (a delete): its message, then the list again. */
class PlaceRefreshHandler extends Handler {
    private final ShopPlacemanage activity;

    PlaceRefreshHandler(ShopPlacemanage activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ToastUtil.getInstance().show((String) msg.obj, activity);
        // On failure nothing is reloaded, so the list keeps the row as shown.
        if (msg.arg1 == 1) {
            activity.shopService.requestPlaceList(activity.listHandler, activity.openId);
        }
    }
}
