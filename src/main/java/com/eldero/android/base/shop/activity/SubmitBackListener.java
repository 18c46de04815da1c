/*
 * Finishes the ShopSubmit screen it was built with when the back button is clicked.
 */
package com.eldero.android.base.shop.activity;

import android.view.View;

/** The title bar's back button: closes the order form. */
class SubmitBackListener implements View.OnClickListener {
    private final ShopSubmit activity;

    SubmitBackListener(ShopSubmit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
