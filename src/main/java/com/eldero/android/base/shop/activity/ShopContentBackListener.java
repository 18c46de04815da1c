/*
 * Finishes the ShopContent screen it was built with when the back button is clicked.
 */
package com.eldero.android.base.shop.activity;

import android.view.View;

/** The title bar's back button: closes the product page. */
class ShopContentBackListener implements View.OnClickListener {
    private final ShopContent activity;

    ShopContentBackListener(ShopContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
