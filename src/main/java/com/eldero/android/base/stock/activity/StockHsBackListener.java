/*
 * Closes the A-share quote screen when its back button is clicked, by calling finish on the screen
 * the listener was built with.
 */
package com.eldero.android.base.stock.activity;

import android.view.View;

/** The back button: closes the quote. */
class StockHsBackListener implements View.OnClickListener {
    private final StockHsContent screen;

    StockHsBackListener(StockHsContent screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.finish();
    }
}
