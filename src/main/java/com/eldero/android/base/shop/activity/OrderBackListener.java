/*
 * Finishes the ShopOrderList screen it was built with when the back button is clicked.
 */
package com.eldero.android.base.shop.activity;

import android.view.View;

/** The title bar's back button: closes the order list. */
class OrderBackListener implements View.OnClickListener {
    private final ShopOrderList activity;

    OrderBackListener(ShopOrderList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
