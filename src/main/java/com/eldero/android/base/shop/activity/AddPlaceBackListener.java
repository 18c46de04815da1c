/*
 * Finishes the ShopAddPlace screen it was built with when the back button is clicked. No save
 * request is sent, so whatever was typed is dropped.
 */
package com.eldero.android.base.shop.activity;

import android.view.View;

/** The title bar's back button: closes the address form unsaved. */
class AddPlaceBackListener implements View.OnClickListener {
    private final ShopAddPlace activity;

    AddPlaceBackListener(ShopAddPlace activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
