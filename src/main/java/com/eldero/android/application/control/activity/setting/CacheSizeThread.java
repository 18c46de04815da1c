/*
 * Background thread that runs CacheManager.measure with SettingActivity's handler, so the size
 * arrives as a message on that handler.
 */
package com.eldero.android.application.control.activity.setting;

import com.eldero.android.application.model.service.CacheManager;

/** Measures the cache off the UI thread; the size goes to the screen's handler. */
class CacheSizeThread extends Thread {
    private final SettingActivity activity;

    CacheSizeThread(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new CacheManager(activity.handler).measure();
    }
}
