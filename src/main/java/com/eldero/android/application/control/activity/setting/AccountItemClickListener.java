/*
 * Records the tapped row's index in SocialAccountBindActivity and passes that row's platform name
 * to bindPlatform.
 */
package com.eldero.android.application.control.activity.setting;

import android.view.View;
import android.widget.AdapterView;

/** A platform row: authorizes it, or offers to unbind it when bound. */
class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private final SocialAccountBindActivity activity;

    AccountItemClickListener(SocialAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set first because UnbindConfirmListener reads selectedIndex to find the platform when
        // the activity holds none.
        activity.selectedIndex = position;
        activity.bindPlatform((String) activity.accountAdapter.getItem(position));
    }
}
