/*
 * Closes the Hong Kong quote screen when its back button is clicked, by calling finish on the
 * screen the listener was built with.
 */
package com.eldero.android.base.stock.activity;

import android.view.View;

/** The back button: closes the quote. */
class StockHkBackListener implements View.OnClickListener {
    private final StockHkContent screen;

    StockHkBackListener(StockHkContent screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.finish();
    }
}
