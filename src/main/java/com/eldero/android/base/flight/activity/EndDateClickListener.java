/*
 * Points the shared DateSetListener at endDateView and then opens the picker; the target must be
 * set first, because onDateSet writes to whatever target is current.
 */
package com.eldero.android.base.flight.activity;

import android.view.View;

/** FlightSearch's end date field: opens the date dialog for it. */
class EndDateClickListener implements View.OnClickListener {

    private final FlightSearch screen;

    EndDateClickListener(FlightSearch screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        ((DateSetListener) screen.dateListener).target = screen.endDateView;
        screen.showDatePicker();
    }
}
