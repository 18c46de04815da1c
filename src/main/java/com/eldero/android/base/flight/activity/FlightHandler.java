/*
 * On the main looper, hides the progress bar and gives FlightContent.loadContent either
 * buildHtml's page or "outime" when obj is null; empty content inside a detail is not checked.
 */
package com.eldero.android.base.flight.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.eldero.android.base.flight.data.FlightDetail;

/** FlightContent's answer from FlightDetailLoader: the status page, or outime.html when there is none. */
class FlightHandler extends Handler {

    private final FlightContent screen;

    FlightHandler(FlightContent screen) {
        super(Looper.getMainLooper());
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        screen.progressBar.setVisibility(View.GONE);
        FlightDetail detail = (FlightDetail) msg.obj;
        screen.loadContent(detail == null ? "outime" : screen.buildHtml(detail));
    }
}
