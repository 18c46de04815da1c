/*
 * Builds Rx countdowns that tick once a second and deliver each remaining-seconds value on the
 * Android main thread.
 */
package com.eldero.android.product.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Second-by-second countdowns, delivered on the main thread.
 */
public final class CountdownUtil {

    private CountdownUtil() {
    }

    /** Emits seconds - 1 down to 0, one value a second, then completes. */
    public static Observable<Integer> countdown(final int seconds) {
        // interval's first tick is 0 after one second, so countdown(3) emits 2, 1 and 0 at seconds
        // one, two and three, then completes. A count of 0 completes without emitting, a negative
        // count is refused by take, and the subscriber must dispose to stop early.
        return Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .map(tick -> seconds - 1 - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
