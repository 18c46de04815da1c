// Known by its name only: TransHomeFragmentActivity (tab 3) and WrapFragmentActivity (type 7) makes it with `new HomeTabThreeFragment()` and nothing more is known of it,
// so this is its plainest form (an empty support Fragment).
package com.eldero.android.base.hometab.fragment;

import android.support.v4.app.Fragment;

/**
 * Overrides nothing, so it keeps the support Fragment's defaults, including an onCreateView that
 * gives no view.
 */
public class HomeTabThreeFragment extends Fragment {
}
