/*
 * Toggles the tapped column's subscription through a new SubscribeService. The request flag is the
 * opposite of the column's current state. loadContentItems is passed as the callback, so the
 * right-hand list is read again once the service answers.
 */
package com.eldero.android.base.subscribe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.base.classify.entity.ClassifyEntity;
import com.eldero.android.base.subscribe.data.SubscribeService;

/** A tap on a column subscribes to it, or unsubscribes when it is subscribed; then the right list shows it. */
final class ContentItemClickListener implements AdapterView.OnItemClickListener {

    private final SubscribeListActivity activity;

    ContentItemClickListener(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassifyEntity column = (ClassifyEntity) parent.getItemAtPosition(position);
        // For example, a column shown as subscribed sends false, which asks to unsubscribe.
        new SubscribeService(activity).subscribe(activity.loginId, column.getId(), !column.isSubscribed(),
                activity::loadContentItems);
    }
}
