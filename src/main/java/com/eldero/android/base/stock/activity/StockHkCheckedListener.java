/*
 * Turns a chart tab change into a new chart picture. The checked id picks a period word, which is
 * appended to the chart URL of the quote that StockHkHandler stored at index 0 of stockList, and
 * the screen's chart image loads the result.
 */
package com.eldero.android.base.stock.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.eldero.android.base.stock.data.StockHkInfo;

/** The chart tabs: the picture of the tab's period (the quote's chart URL with period min, daily, weekly or monthly). */
class StockHkCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final StockHkContent screen;

    StockHkCheckedListener(StockHkContent screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the daily, weekly and monthly buttons, including the minute tab, falls
        // through to min.
        String period = checkedId == screen.radioDaily.getId() ? "daily" : checkedId == screen.radioWeekly.getId() ? "weekly"
                : checkedId == screen.radioMonthly.getId() ? "monthly" : "min";
        String url = ((StockHkInfo) screen.stockList.get(0)).getChartUrl();
        // An empty or null URL leaves the current picture. Otherwise appendQueryParameter adds
        // period after any existing query, so c?code=1 on the weekly tab becomes
        // c?code=1&period=weekly.
        if (!TextUtils.isEmpty(url)) {
            screen.chartImage.setImageUrl(Uri.parse(url).buildUpon().appendQueryParameter("period", period).toString());
        }
    }
}
