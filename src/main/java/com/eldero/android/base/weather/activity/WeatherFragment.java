// Known by its name only: WrapFragmentActivity (type 6) makes it with `new WeatherFragment()` and nothing more is known of it,
// so this is its plainest form (an empty support Fragment).
package com.eldero.android.base.weather.activity;

import android.support.v4.app.Fragment;

/**
 * Because it does not override onCreateView, it keeps Fragment's default and shows no view of its
 * own.
 */
public class WeatherFragment extends Fragment {
}
