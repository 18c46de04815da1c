/*
 * Reuses the point screen under the street-view title. The caller's numeric coordinates are turned
 * into strings for it.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.content.Context;

import com.eldero.android.product.R;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;

/**
 * A street-view point of an info: the point screen with the street-view title (no panorama is
 * drawn).
 */
public class LBSStreetActivity extends LBSMapActivity {

    public static void start(Context context, double lat, double lng, String from) {
        // The address goes in as "", so the address line shows nothing. String.valueOf turns 30.5
        // into "30.5" for the location text.
        open(context, LBSStreetActivity.class, R.string.lbs_street_title, String.valueOf(lat), String.valueOf(lng), "", from);
    }
}
