/*
 * Runs CacheManager.clear on an AsyncTask worker thread. The params are ignored and the result is
 * always null, so only the manager's MSG_CLEARED message signals completion.
 */
package com.eldero.android.application.model.service;

import android.os.AsyncTask;

/** Empties the cache off the UI thread; the manager reports to its handler. */
public class CacheClearTask extends AsyncTask<String, Void, Void> {
    private final CacheManager cacheManager;

    public CacheClearTask(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    protected Void doInBackground(String... params) {
        cacheManager.clear();
        return null;
    }
}
