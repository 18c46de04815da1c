/*
 * Serves as the base for the older screens: it wraps their context with Calligraphy and records
 * the activity in front in two static fields, which other code reads to reach it.
 */
package com.eldero.android.base.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/** The old screens' base: keeps the current activity and hands subclasses the activity and its context. */
public class BaseActivity extends FragmentActivity {
    /** The activity in front; the old code knows it under both names. */
    public static Activity currentActivity;
    public static Activity current;

    protected Activity activity;
    protected Context context;

    @Override
    protected void attachBaseContext(Context newBase) {
        // CalligraphyContextWrapper wraps the base context so the Calligraphy library can apply
        // its configured fonts to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // Both names are set together so either one gives the same activity.
        currentActivity = current = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume, so a screen coming back to the front becomes the current one again.
        currentActivity = current = this;
    }
}
