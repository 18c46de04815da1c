/*
 * Reloads the quote on each click with a new StockDataLoader and a new StockHkHandler. The code is
 * the code extra of the intent that started the screen, and the answer arrives in that handler.
 */
package com.eldero.android.base.stock.activity;

import android.view.View;

import com.eldero.android.base.stock.data.StockDataLoader;

/** The query button: queries the quote of the code given again (the stock-query screen it may once have opened is not in the sources). */
class StockHkQueryListener implements View.OnClickListener {
    private final StockHkContent screen;

    StockHkQueryListener(StockHkContent screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new StockDataLoader(screen, new StockHkHandler(screen)).loadHkStock(screen.getIntent().getStringExtra("code"));
    }
}
