/*
 * Sets RouteSearch.dialogShown as soon as the dialog is built, before it is shown, and clears it
 * on any dismissal, whether by a chosen date or by cancel.
 */
package com.eldero.android.base.flight.activity;

import android.app.DatePickerDialog;
import android.content.Context;

/** RouteSearch's date dialog; while it is shown the screen opens no other (dialogShown). */
class DatePickerHelper extends DatePickerDialog {

    DatePickerHelper(Context context, final RouteSearch screen, OnDateSetListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
        screen.dialogShown = true;
        setOnDismissListener(dialog -> screen.dialogShown = false);
    }
}
