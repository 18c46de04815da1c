/*
 * Asks flight_routes for the flights from startCode to endCode on date and has the routes field
 * read as a list of FlightDetail. The TypeToken keeps the element type past erasure.
 */
package com.eldero.android.base.flight.data;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Loads the flights between two airports on a date; the handler gets an ArrayList of FlightDetail, or null. */
public class RouteLoader {

    private final Activity activity;
    private final Handler handler;

    public RouteLoader(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void requestRoutes(String startCode, String endCode, String date) {
        FlightRequest.send(activity, handler, "flight_routes", "routes",
                new TypeToken<ArrayList<FlightDetail>>() {}.getType(),
                "start", startCode, "end", endCode, "date", date);
    }
}
