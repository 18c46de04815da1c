package com.eldero.android.product.component.versionupdate;

import android.os.Handler;
import android.support.v4.app.i;
import android.support.v4.app.j;
import android.support.v4.app.n;

/**
 * Gives lazy access to one VersionUpdateFragment kept under a fixed tag, so later lookups find
 * that instance instead of adding another.
 */
public class RetainedLazy {
    static final String tag = "b";

    @FunctionalInterface
    public interface Provider<V> {
        V get();
    }

    Provider<VersionUpdateFragment> lazy;

    public RetainedLazy(i fragment) {
        lazy = createLazy(fragment.q());
    }

    public RetainedLazy(j activity) {
        lazy = createLazy(activity.g());
    }

    private Provider<VersionUpdateFragment> createLazy(final n fm) {
        return new Provider<VersionUpdateFragment>() {
            private VersionUpdateFragment fragment;

            // Synchronized, so concurrent first calls through this provider look up or create the
            // fragment only once.
            public synchronized VersionUpdateFragment getFragment() {
                if (fragment == null) {
                    fragment = getOrCreate(fm);
                }
                return fragment;
            }

            @Override
            public VersionUpdateFragment get() {
                return getFragment();
            }
        };
    }

    private VersionUpdateFragment getOrCreate(n fm) {
        VersionUpdateFragment fragment = findFragment(fm);
        if (fragment == null) {
            fragment = new VersionUpdateFragment();
            // The add and findFragment use the same tag. If the tag changes, instances added under
            // the old tag are no longer found.
            fm.a().a(fragment, tag).e();
        }
        return fragment;
    }

    private VersionUpdateFragment findFragment(n fm) {
        return (VersionUpdateFragment) fm.a(tag);
    }


    public void checkVersion(Handler.Callback callback) {
        this.lazy.get()
                .checkVersion(callback);
    }
}
