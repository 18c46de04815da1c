/*
 * Records the tapped class's id in firstItemId before calling loadContentItems, so the reload of
 * the right-hand list works with the newly chosen class. Items in the left-hand list must be
 * SubscribeItem for the cast to succeed.
 */
package com.eldero.android.base.subscribe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.base.subscribe.data.SubscribeItem;

/** A class chosen on the left: its columns on the right. */
final class SubscribeItemClickListener implements AdapterView.OnItemClickListener {

    private final SubscribeListActivity activity;

    SubscribeItemClickListener(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.firstItemId = ((SubscribeItem) parent.getItemAtPosition(position)).getId();
        activity.loadContentItems();
    }
}
