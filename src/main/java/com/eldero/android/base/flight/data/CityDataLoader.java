/*
 * Asks the flight_cities interface for the city list and reads its cities field. The TypeToken
 * keeps the element type, which a plain ArrayList class would lose to erasure, so Gson builds
 * CityItem objects.
 */
package com.eldero.android.base.flight.data;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Loads the cities (airports) of the city list; the handler gets an ArrayList of CityItem, or null. */
public class CityDataLoader {

    private final Activity activity;
    private final Handler handler;

    public CityDataLoader(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void requestCities() {
        FlightRequest.send(activity, handler, "flight_cities", "cities",
                new TypeToken<ArrayList<CityItem>>() {}.getType());
    }
}
