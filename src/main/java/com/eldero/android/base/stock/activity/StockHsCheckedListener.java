/*
 * Switches the A-share chart area on a tab change. The order-book tab shows chartLayout and hides
 * the picture. Every other tab hides chartLayout and loads the picture for its period from the
 * chart URL of the quote at index 0 of stockList.
 */
package com.eldero.android.base.stock.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.eldero.android.base.stock.data.StockHsInfo;

/**
 * The chart tabs: 盘口 shows the five buy and five sell levels (chartLayout) in place of the picture; the others the
 * picture of their period (the quote's chart URL with period min, daily, weekly or monthly).
 */
class StockHsCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final StockHsContent screen;

    StockHsCheckedListener(StockHsContent screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean orderBook = checkedId == screen.radioOrderBook.getId();
        screen.chartLayout.setVisibility(orderBook ? View.VISIBLE : View.GONE);
        screen.chartImage.setVisibility(orderBook ? View.GONE : View.VISIBLE);
        // The period is worked out even for the order-book tab, but the guard below keeps it
        // unused there; ids other than daily, weekly and monthly give min.
        String period = checkedId == screen.radioDaily.getId() ? "daily" : checkedId == screen.radioWeekly.getId() ? "weekly"
                : checkedId == screen.radioMonthly.getId() ? "monthly" : "min";
        String url = ((StockHsInfo) screen.stockList.get(0)).getChartUrl();
        // For example, chart URL c?code=1 on the monthly tab loads c?code=1&period=monthly, while
        // an empty URL leaves the picture unchanged.
        if (!orderBook && !TextUtils.isEmpty(url)) {
            screen.chartImage.setImageUrl(Uri.parse(url).buildUpon().appendQueryParameter("period", period).toString());
        }
    }
}
