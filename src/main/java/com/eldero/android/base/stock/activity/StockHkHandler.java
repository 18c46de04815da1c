/*
 * Receives StockDataLoader's result on the main looper, so it may touch views. A failure only
 * shows its text as a toast; a success replaces the stored quote and redraws the labels and data.
 */
package com.eldero.android.base.stock.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.complat.utils.ToastUtil;

/** StockDataLoader's answer: the quote into stockList and onto the screen (what 1), else the message shown. */
class StockHkHandler extends Handler {
    private final StockHkContent screen;

    StockHkHandler(StockHkContent screen) {
        super(Looper.getMainLooper());
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            ToastUtil.show((String) msg.obj);
            return;
        }
        // Clearing first keeps exactly one quote in stockList, at index 0, which is where the
        // chart tabs read it.
        screen.stockList.clear();
        screen.stockList.add(msg.obj);
        screen.setLabels();
        screen.showData();
    }
}
