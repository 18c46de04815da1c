/*
 * Accepts an activity and a handler but keeps neither, so making one starts no work and sends no
 * message.
 */
package com.eldero.android.base.content.model;

import android.app.Activity;
import android.os.Handler;

/**
 * Known by name only: MicroBlogContent makes one with (Activity, null) and calls nothing on it.
 * This is the plainest form that lets it run.
 */
public class ContentLoader {
    public ContentLoader(Activity activity, Handler handler) {
    }
}
