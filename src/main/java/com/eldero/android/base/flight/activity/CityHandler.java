/*
 * On the main looper, takes the loaded list when there is one, has CityList rebuild sortedCities,
 * sorts it with the screen's comparator, and installs a new adapter and scroll listener.
 */
package com.eldero.android.base.flight.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.eldero.android.base.flight.adapter.CityListAdapter;
import com.eldero.android.base.flight.data.CityItem;

import java.util.ArrayList;
import java.util.Collections;

/** CityList's answer from CityDataLoader: sorts the cities by pinyin letter and lists them. */
class CityHandler extends Handler {

    private final CityList screen;

    CityHandler(CityList screen) {
        super(Looper.getMainLooper());
        this.screen = screen;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        screen.progressBar.setVisibility(View.GONE);
        // A null obj leaves the screen's cities field as it was, so the previous list is used
        // again.
        if (msg.obj != null) {
            screen.cities = (ArrayList<CityItem>) msg.obj;
        }
        // Emptied before buildSections runs and sorted only after it returns, so the sort covers
        // exactly what buildSections added.
        screen.sortedCities.clear();
        screen.buildSections();
        Collections.sort(screen.sortedCities, screen.comparator);
        // A new adapter is made for every message instead of refreshing the old one.
        screen.adapter = new CityListAdapter(screen, screen.sortedCities);
        screen.listView.setAdapter(screen.adapter);
        screen.listView.setOnScrollListener(screen.scrollListener);
    }
}
