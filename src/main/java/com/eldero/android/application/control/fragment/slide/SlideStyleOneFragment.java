// Known by its name only: HomeSlideActivity makes it with `new SlideStyleOneFragment()` and nothing more is known of it,
// so this is its plainest form (an empty support Fragment).
package com.eldero.android.application.control.fragment.slide;

import android.support.v4.app.Fragment;

/**
 * Adds nothing to the support Fragment, so the base onCreateView returns null and the fragment
 * draws no view of its own.
 */
public class SlideStyleOneFragment extends Fragment {
}
