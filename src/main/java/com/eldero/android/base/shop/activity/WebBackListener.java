/*
 * Finishes the ShopWebView screen it was built with when the back button is clicked.
 */
package com.eldero.android.base.shop.activity;

import android.view.View;

/** The title bar's back button: closes the shop page. */
class WebBackListener implements View.OnClickListener {
    private final ShopWebView activity;

    WebBackListener(ShopWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
