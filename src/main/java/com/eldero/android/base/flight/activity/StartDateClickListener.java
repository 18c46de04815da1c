/*
 * Points the shared date dialog at the start date field before showing it, so the picked date is
 * written there; dateListener must be a DateSetListener or the cast fails.
 */
package com.eldero.android.base.flight.activity;

import android.view.View;

/** FlightSearch's start date field: opens the date dialog for it. */
class StartDateClickListener implements View.OnClickListener {

    private final FlightSearch screen;

    StartDateClickListener(FlightSearch screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        ((DateSetListener) screen.dateListener).target = screen.startDateView;
        screen.showDatePicker();
    }
}
