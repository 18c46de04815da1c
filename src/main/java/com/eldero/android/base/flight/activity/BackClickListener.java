/*
 * Ends the activity it was built with on any click, whatever view was clicked, and sets no result
 * itself.
 */
package com.eldero.android.base.flight.activity;

import android.app.Activity;
import android.view.View;

/** The flight screens' back button (also under the names CityBackListener, AirportBackListener,
 * FlightBackListener, ContentBackListener and FlightSearch's SearchClickListener): closes the screen. */
class BackClickListener implements View.OnClickListener {

    private final Activity screen;

    BackClickListener(Activity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.finish();
    }
}
