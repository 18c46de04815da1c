/*
 * Starts ShopAddPlace with a plain startActivity when the add row is clicked. No result is
 * requested, so a saved address reaches this list only when ShopPlacemanage loads it again itself.
 */
package com.eldero.android.base.shop.activity;

import android.content.Intent;
import android.view.View;

/** The add row: opens the address form; the list reloads when it comes back (onResume). */
class PlaceAddListener implements View.OnClickListener {
    private final ShopPlacemanage activity;

    PlaceAddListener(ShopPlacemanage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ShopAddPlace.class));
    }
}
