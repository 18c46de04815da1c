// Known by its name only: the old SplashActivity makes it with `new BannerFragment()` and nothing more is known of it,
// so this is its plainest form (an empty support Fragment).
package com.eldero.android.base.banner.fragment;

import android.support.v4.app.Fragment;

/**
 * Adds nothing to the support Fragment, so the base onCreateView returns null and it draws no
 * view.
 */
public class BannerFragment extends Fragment {
}
