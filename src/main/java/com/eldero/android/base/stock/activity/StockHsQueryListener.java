/*
 * Shows the loading bar, then reloads the quote for the intent's code extra through a new
 * StockDataLoader. Its answer goes to a new StockHsHandler, which hides the bar again on either
 * outcome.
 */
package com.eldero.android.base.stock.activity;

import android.view.View;

import com.eldero.android.base.stock.data.StockDataLoader;

/** The query button: queries the quote of the code given again (the stock-query screen it may once have opened is not in the sources). */
class StockHsQueryListener implements View.OnClickListener {
    private final StockHsContent screen;

    StockHsQueryListener(StockHsContent screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.loadingBar.setVisibility(View.VISIBLE);
        new StockDataLoader(screen, new StockHsHandler(screen)).loadHsStock(screen.getIntent().getStringExtra("code"));
    }
}
