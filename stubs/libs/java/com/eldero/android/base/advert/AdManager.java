// Stand-in for the old version's ad service (no ad is fetched or shown).
package com.eldero.android.base.advert;

import android.app.Activity;
import android.app.ProgressDialog;

/** Shows no ad: a waiting dialog handed in is dismissed at once. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showAd(String key, Activity activity, ProgressDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
