/*
 * Lowers ShopSubmit's quantity by one and recomputes the shown total.
 */
package com.eldero.android.base.shop.activity;

import android.view.View;

import java.math.BigDecimal;

/** −: one fewer, not below 1; the total follows. */
class SubmitMinusListener implements View.OnClickListener {
    private final ShopSubmit activity;

    SubmitMinusListener(ShopSubmit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At 1 the click is ignored, so the quantity never goes below 1.
        if (activity.count > 1) {
            activity.count--;
            activity.countView.setText(String.valueOf(activity.count));
            // The price enters BigDecimal through its string form, so the product is decimal
            // before floatValue. E.g. 36.5 with the count going 3 → 2 gives 73.0, shown "73.0元".
            activity.totalPrice = new BigDecimal(String.valueOf(activity.unitPrice)).multiply(new BigDecimal(activity.count))
                    .floatValue();
            activity.totalView.setText(String.valueOf(activity.totalPrice) + "元");
        }
    }
}
