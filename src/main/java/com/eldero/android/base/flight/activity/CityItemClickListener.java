/*
 * Maps a tapped row to sortedCities by its position, so the list's rows must stay in that list's
 * order. It returns the city's name and code, under the keys and result code that the screen's
 * from field selects, then closes.
 */
package com.eldero.android.base.flight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.base.flight.data.CityItem;

/** A tapped city goes back to RouteSearch: result 11 (StartName, StartNo) for the start, 12 (EndName, EndNo) for the end. */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    private final CityList screen;

    CityItemClickListener(CityList screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityItem city = screen.sortedCities.get(position);
        Intent data = new Intent();
        // Only a from value equal to "RouteSearchEnd" selects the end, and any other value,
        // including null, selects the start.
        if ("RouteSearchEnd".equals(screen.from)) {
            data.putExtra("EndName", city.getName());
            data.putExtra("EndNo", city.getCode());
            screen.setResult(12, data);
        } else {
            data.putExtra("StartName", city.getName());
            data.putExtra("StartNo", city.getCode());
            screen.setResult(11, data);
        }
        screen.finish();
    }
}
