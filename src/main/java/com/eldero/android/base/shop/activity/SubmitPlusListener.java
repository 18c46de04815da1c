/*
 * Raises ShopSubmit's quantity by one and shows the new total.
 */
package com.eldero.android.base.shop.activity;

import android.view.View;

import java.math.BigDecimal;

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
        // E.g. unit price 36.5 with the count going 2 → 3: BigDecimal 36.5 × 3 = 109.5, shown as
        // "109.5元".
        activity.totalPrice = new BigDecimal(String.valueOf(activity.unitPrice)).multiply(new BigDecimal(activity.count))
                .floatValue();
        activity.totalView.setText(String.valueOf(activity.totalPrice) + "元");
    }
}
