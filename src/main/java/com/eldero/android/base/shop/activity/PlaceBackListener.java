/*
 * Finishes the ShopPlacemanage screen it was built with when the back button is clicked.
 */
package com.eldero.android.base.shop.activity;

import android.view.View;

/** The title bar's back button: closes the address list. */
class PlaceBackListener implements View.OnClickListener {
    private final ShopPlacemanage activity;

    PlaceBackListener(ShopPlacemanage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
