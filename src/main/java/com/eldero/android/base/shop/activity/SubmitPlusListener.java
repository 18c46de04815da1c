package com.eldero.android.base.shop.activity;

import android.view.View;

/** +: one more; the total follows. */
class SubmitPlusListener implements View.OnClickListener {
    private final ShopSubmit activity;

    SubmitPlusListener(ShopSubmit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.count++;
        activity.countView.setText(String.valueOf(activity.count));
        activity.unitPrice = activity.totalPrice * activity.count;
        activity.totalView.setText(String.valueOf(activity.unitPrice) + "元");
    }
}
