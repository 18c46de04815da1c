/*
 * Stores the chosen date in RouteSearch and shows it in dateView. The picker's month is
 * zero-based, so month 11, day 3 is written as y-12-03.
 */
package com.eldero.android.base.flight.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/** RouteSearch's date picker answer: keeps the date and shows it as yyyy-MM-dd in the date field. */
class DateSetListener2 implements DatePickerDialog.OnDateSetListener {

    private final RouteSearch screen;

    DateSetListener2(RouteSearch screen) {
        this.screen = screen;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        screen.year = year;
        screen.month = month;
        screen.day = day;
        screen.dateView.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day));
    }
}
