/*
 * Reloads the US quote on each click with a new StockDataLoader and a new StockUsaHandler, using
 * the code extra of the intent that started the screen.
 */
package com.eldero.android.base.stock.activity;

import android.view.View;

import com.eldero.android.base.stock.data.StockDataLoader;

/** The query button: queries the quote of the code given again (the stock-query screen it may once have opened is not in the sources). */
class StockUsaQueryListener implements View.OnClickListener {
    private final StockUsaContent screen;

    StockUsaQueryListener(StockUsaContent screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        new StockDataLoader(screen, new StockUsaHandler(screen)).loadUsaStock(screen.getIntent().getStringExtra("code"));
    }
}
