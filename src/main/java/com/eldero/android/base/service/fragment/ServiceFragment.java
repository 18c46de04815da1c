// Known by its name only: WrapFragmentActivity (type 8) makes it with `new ServiceFragment()` and nothing more is known of it,
// so this is its plainest form (an empty support Fragment).
package com.eldero.android.base.service.fragment;

import android.support.v4.app.Fragment;

/**
 * Adds nothing to the support Fragment, so it shows no view of its own.
 */
public class ServiceFragment extends Fragment {
}
