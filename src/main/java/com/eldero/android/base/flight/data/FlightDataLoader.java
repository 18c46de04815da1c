/*
 * Asks flight_airport for one airport's page by its number. No field is named, so the whole answer
 * object is read as the AirportDetail.
 */
package com.eldero.android.base.flight.data;

import android.app.Activity;
import android.os.Handler;

/** Loads an airport's information page; the handler gets an AirportDetail, or null. */
public class FlightDataLoader {

    private final Activity activity;
    private final Handler handler;

    public FlightDataLoader(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void requestContent(String number) {
        FlightRequest.send(activity, handler, "flight_airport", null, AirportDetail.class, "number", number);
    }
}
