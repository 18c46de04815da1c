/*
 * Opens SubscribeListActivity from the subscription list, passing the current login id under the
 * loginid extra so that both screens act for the same user.
 */
package com.eldero.android.base.subscribe.activity;

import android.content.Intent;
import android.view.View;

/** 管理: the subscription screen (classes and their columns) for the same user. */
final class OptionsClickListener implements View.OnClickListener {

    private final SubscribeMyListActivity activity;

    OptionsClickListener(SubscribeMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SubscribeListActivity.class).putExtra("loginid", activity.loginId));
    }
}
