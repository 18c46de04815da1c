/*
 * A Handler bound to the main looper that overrides no handleMessage, so Handler's default, which
 * does nothing, would take any message.
 */
package com.eldero.android.base.shop.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * Known by its name only: ShopOrderList makes it and hands it to nothing, so nothing is ever sent to it.
 * The plainest form that lets its caller run.
 */
class OrderUpdateHandler extends Handler {

    OrderUpdateHandler(ShopOrderList activity) {
        super(Looper.getMainLooper());
    }
}
