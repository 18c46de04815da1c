/*
 * Runs a version check through a view-less VersionUpdateFragment kept in a fragment manager under
 * the tag "b". The manager is a fragment's child manager or an activity's support manager,
 * depending on the constructor used. The first checkVersion call looks up or adds the fragment.
 * That instance is then kept for every later call on this object.
 */
package com.eldero.android.product.component.versionupdate;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class RetainedLazy {
    /**
     * If a fragment is already registered under this tag, it is reused rather than added again.
     */
    static final String tag = "b";

    @FunctionalInterface
    public interface Provider<V> {
        V get();
    }

    Provider<VersionUpdateFragment> lazy;

    public RetainedLazy(Fragment fragment) {
        lazy = createLazy(fragment.getChildFragmentManager());
    }

    public RetainedLazy(FragmentActivity activity) {
        lazy = createLazy(activity.getSupportFragmentManager());
    }

    private Provider<VersionUpdateFragment> createLazy(final FragmentManager fm) {
        return new Provider<VersionUpdateFragment>() {
            private VersionUpdateFragment fragment;

            // Synchronized so that two first calls on different threads cannot each add a
            // fragment.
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

    private VersionUpdateFragment getOrCreate(FragmentManager fm) {
        VersionUpdateFragment fragment = findFragment(fm);
        if (fragment == null) {
            fragment = new VersionUpdateFragment();
            // commitNow adds the fragment right away, so a later findFragmentByTag under the same
            // manager finds it.
            fm.beginTransaction().add(fragment, tag).commitNow();
        }
        return fragment;
    }

    private VersionUpdateFragment findFragment(FragmentManager fm) {
        return (VersionUpdateFragment) fm.findFragmentByTag(tag);
    }


    /**
     * The callback receives the fragment's result messages, as described in
     * VersionUpdateFragment.checkVersion.
     */
    public void checkVersion(Handler.Callback callback) {
        this.lazy.get()
                .checkVersion(callback);
    }
}
