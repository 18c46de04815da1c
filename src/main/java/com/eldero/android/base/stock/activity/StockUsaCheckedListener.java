/*
 * Turns a chart tab change into a new chart picture. The checked id picks a period word, which is
 * appended to the chart URL of the quote at index 0 of stockList, and the screen's chart image
 * loads the result.
 */
package com.eldero.android.base.stock.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.eldero.android.base.stock.data.StockUsaInfo;

/** The chart tabs: the picture of the tab's period (the quote's chart URL with period min, 5day, daily, weekly or monthly). */
class StockUsaCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final StockUsaContent screen;

    StockUsaCheckedListener(StockUsaContent screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The five-day tab gives 5day; ids other than the five-day, daily, weekly and monthly
        // buttons, including the minute tab, fall through to min.
        String period = checkedId == screen.radioFiveDay.getId() ? "5day" : checkedId == screen.radioDaily.getId() ? "daily"
                : checkedId == screen.radioWeekly.getId() ? "weekly" : checkedId == screen.radioMonthly.getId() ? "monthly" : "min";
        String url = ((StockUsaInfo) screen.stockList.get(0)).getChartUrl();
        // An empty or null URL leaves the current picture. Otherwise c?code=1 on the five-day tab
        // becomes c?code=1&period=5day.
        if (!TextUtils.isEmpty(url)) {
            screen.chartImage.setImageUrl(Uri.parse(url).buildUpon().appendQueryParameter("period", period).toString());
        }
    }
}
