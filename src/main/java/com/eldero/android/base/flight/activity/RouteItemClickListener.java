/*
 * Opens the flight page when a row of RouteList is tapped. It hands over the screen's whole route
 * list, its date and the tapped position, so the next screen can read the flight at that index of
 * the same list.
 */
package com.eldero.android.base.flight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped flight opens RouteContent with the whole list, its position and the date. */
class RouteItemClickListener implements AdapterView.OnItemClickListener {

    private final RouteList screen;

    RouteItemClickListener(RouteList screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(screen, RouteContent.class);
        intent.putExtra("routeList", screen.routes);
        intent.putExtra("time", screen.date);
        intent.putExtra("position", position);
        intent.putExtra("title", "航班详情");
        screen.startActivity(intent);
    }
}
