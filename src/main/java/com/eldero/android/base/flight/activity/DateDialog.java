/*
 * Sets FlightSearch.dateLocked as soon as the dialog is built, before it is shown, and clears it
 * on any dismissal, whether by a chosen date or by cancel.
 */
package com.eldero.android.base.flight.activity;

import android.app.DatePickerDialog;
import android.content.Context;

/** FlightSearch's date dialog; while it is shown the screen opens no other (dateLocked). */
class DateDialog extends DatePickerDialog {

    DateDialog(Context context, final FlightSearch screen, OnDateSetListener listener, int year, int month, int day) {
        super(context, listener, year, month, day);
        screen.dateLocked = true;
        setOnDismissListener(dialog -> screen.dateLocked = false);
    }
}
