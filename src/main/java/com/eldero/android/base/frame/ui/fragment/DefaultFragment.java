// Known by its name only: WrapFragmentActivity (any other type) makes it with `new DefaultFragment()` and nothing more is known of it,
// so this is its plainest form (an empty support Fragment).
package com.eldero.android.base.frame.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Overrides nothing, so the support Fragment's default onCreateView applies and it shows no view.
 */
public class DefaultFragment extends Fragment {
}
