/*
 * Asks flight_status for one flight, sending number and date as parameters, and has the answer's
 * flight field read as a FlightDetail.
 */
package com.eldero.android.base.flight.data;

import android.app.Activity;
import android.os.Handler;

/** Loads the status of a flight number on a date; the handler gets a FlightDetail, or null. */
public class FlightDetailLoader {

    private final Activity activity;
    private final Handler handler;

    public FlightDetailLoader(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void requestDetail(String number, String date) {
        FlightRequest.send(activity, handler, "flight_status", "flight", FlightDetail.class,
                "number", number, "date", date);
    }
}
