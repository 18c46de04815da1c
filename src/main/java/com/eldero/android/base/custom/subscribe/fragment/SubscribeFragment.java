// Known by its name only: WrapFragmentActivity (type 11) makes it with `new SubscribeFragment()` and nothing more is known of it,
// so this is its plainest form (an empty support Fragment).
package com.eldero.android.base.custom.subscribe.fragment;

import android.support.v4.app.Fragment;

/**
 * Adds nothing to the support Fragment it extends, so it declares no fields, views or callbacks of
 * its own here.
 */
public class SubscribeFragment extends Fragment {
}
