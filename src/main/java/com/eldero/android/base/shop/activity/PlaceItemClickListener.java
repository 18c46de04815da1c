/*
 * An item-click listener for the address list whose constructor keeps nothing and whose
 * onItemClick has an empty body.
 */
package com.eldero.android.base.shop.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Known by its name only: a tap on an address. No screen in the checkout edits an address or takes a chosen
 * one (ShopAddPlace reads no extras, nothing starts ShopPlacemanage for a result), so a tap does nothing:
 * the plainest form that lets its caller run.
 */
class PlaceItemClickListener implements AdapterView.OnItemClickListener {

    PlaceItemClickListener(ShopPlacemanage activity) {
    }

    /**
     * Taps on rows and on the header row both arrive here and change nothing on screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
