/*
 * One instance serves both FlightSearch date fields: the click listeners set target before the
 * dialog opens, and onDateSet writes the chosen date into the screen and that field.
 */
package com.eldero.android.base.flight.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Locale;

/** FlightSearch's date picker answer: keeps the date and shows it as yyyy-MM-dd in the date field tapped. */
class DateSetListener implements DatePickerDialog.OnDateSetListener {

    private final FlightSearch screen;
    /** The date field the dialog was opened for (set by StartDateClickListener / EndDateClickListener). */
    TextView target;

    DateSetListener(FlightSearch screen) {
        this.screen = screen;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Both fields share one year, month and day on the screen, so the last choice overwrites
        // whatever the other field had stored.
        screen.year = year;
        screen.month = month;
        screen.day = day;
        // With no target set, the date is still stored on the screen but shown nowhere.
        if (target != null) {
            // DatePicker months start at 0, hence month + 1: month 0, day 5 is written as y-01-05,
            // and Locale.US keeps the digits ASCII.
            target.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
        }
    }
}
