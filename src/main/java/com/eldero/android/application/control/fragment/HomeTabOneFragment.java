// Known by its name only: TransHomeFragmentActivity makes it with `new HomeTabOneFragment()` and nothing more is known of it,
// so this is its plainest form (an empty support Fragment).
package com.eldero.android.application.control.fragment;

import android.support.v4.app.Fragment;

/**
 * Adds nothing to the support Fragment, so the base onCreateView returns null and it draws no view
 * of its own.
 */
public class HomeTabOneFragment extends Fragment {
}
