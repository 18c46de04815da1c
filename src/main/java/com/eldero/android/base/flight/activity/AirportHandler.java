/*
 * Treats every message the same way on the main looper: it hides the progress bar, then passes
 * AirportContent.loadContent either the page from buildHtml or the token "outime".
 */
package com.eldero.android.base.flight.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.eldero.android.base.flight.data.AirportDetail;

/** AirportContent's answer from FlightDataLoader: the airport's page, or outime.html when there is none. */
class AirportHandler extends Handler {

    private final AirportContent screen;

    AirportHandler(AirportContent screen) {
        super(Looper.getMainLooper());
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        screen.progressBar.setVisibility(View.GONE);
        AirportDetail airport = (AirportDetail) msg.obj;
        // Null, empty content, or content equal to "outime" all count as no data; for example,
        // content "outime" loads "outime" rather than a built page.
        boolean none = airport == null || TextUtils.isEmpty(airport.getContent()) || "outime".equals(airport.getContent());
        screen.loadContent(none ? "outime" : screen.buildHtml(airport));
    }
}
