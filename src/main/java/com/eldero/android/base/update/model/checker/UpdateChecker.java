// The old splash's version check (`new UpdateChecker(activity).check()`, static `instance`, `release()`), over the
// product's version logic: RetainedLazy/VersionUpdateFragment ask version.do and show the update dialog.
package com.eldero.android.base.update.model.checker;

import android.support.v4.app.FragmentActivity;

import com.eldero.android.product.component.versionupdate.RetainedLazy;

public class UpdateChecker {

    public static UpdateChecker instance;

    private FragmentActivity activity;

    public UpdateChecker(FragmentActivity activity) {
        this.activity = activity;
        // Each new checker replaces the static instance, so only the latest one is reachable
        // through it.
        instance = this;
    }

    public void check() {
        // A new RetainedLazy is made on every call, and the lambda returns false for every
        // message.
        new RetainedLazy(activity).checkVersion(msg -> false);
    }

    public void release() {
        // Clears both references so the static field no longer holds the activity.
        activity = null;
        instance = null;
    }
}
