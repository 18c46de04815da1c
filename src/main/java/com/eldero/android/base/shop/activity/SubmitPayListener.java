/*
 * Sends one order for ShopSubmit's product and count, and shows a progress dialog that
 * SubmitHandler closes.
 */
package com.eldero.android.base.shop.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

/** 支付: sends the order (the product and the quantity) for the shop's user (prefs "hongze" openId), once at a time. */
class SubmitPayListener implements View.OnClickListener {
    private final ShopSubmit activity;

    SubmitPayListener(ShopSubmit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isSubmitting stays true until SubmitHandler resets it, so taps while waiting send
        // nothing.
        if (activity.isSubmitting) {
            return;
        }
        activity.isSubmitting = true;
        // The openId that ShopBuyListener.openId stored before this screen opened, or "" if none
        // was stored.
        String openId = activity.getSharedPreferences("hongze", Context.MODE_PRIVATE).getString("openId", "");
        // Kept on the activity so SubmitHandler can dismiss it.
        activity.progressDialog = ProgressDialog.show(activity, null, "正在提交订单…");
        activity.shopService.submitOrder(activity.handler, openId, activity.shopEntity.getId(), activity.count);
    }
}
