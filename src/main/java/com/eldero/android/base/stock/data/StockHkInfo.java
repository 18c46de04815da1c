/*
 * Holds one quote that Gson fills from the server's JSON. Each key must match a field name
 * exactly, every value stays the text the server sent, and a missing key leaves its getter
 * returning null.
 */
package com.eldero.android.base.stock.data;

/** One quote as the server answers it (Hong Kong; the base of the A-share and US quotes). */
public class StockHkInfo {
    private String name, price, change, changeRate, high, turnover, open, low, volume, amplitude, chartUrl;

    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getChange() { return change; }
    public String getChangeRate() { return changeRate; }
    public String getHigh() { return high; }
    public String getTurnover() { return turnover; }
    public String getOpen() { return open; }
    public String getLow() { return low; }
    public String getVolume() { return volume; }
    public String getAmplitude() { return amplitude; }
    public String getChartUrl() { return chartUrl; }
}
