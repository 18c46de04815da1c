/*
 * Runs on the main thread and turns RouteLoader's message into the list RouteList shows. It hides
 * the progress bar, appends any flights received to screen.routes, and sets a new RouteAdapter
 * over that list.
 */
package com.eldero.android.base.flight.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.eldero.android.base.flight.adapter.RouteAdapter;

import java.util.List;

/** RouteList's answer from RouteLoader: lists the flights. */
class RouteLoadHandler extends Handler {

    private final RouteList screen;

    RouteLoadHandler(RouteList screen) {
        super(Looper.getMainLooper());
        this.screen = screen;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        screen.progressBar.setVisibility(View.GONE);
        // A failed request gives null, so nothing is added and the list shows only what routes
        // already held.
        if (msg.obj != null) {
            screen.routes.addAll((List<?>) msg.obj);
        }
        screen.adapter = new RouteAdapter(screen, screen.routes);
        screen.listView.setAdapter(screen.adapter);
    }
}
