/*
 * Toggles the tapped column's subscription through SubscribeService for the activity's loginId,
 * then reloads the list.
 */
package com.eldero.android.application.control.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.base.classify.entity.ClassifyEntity;
import com.eldero.android.base.subscribe.data.SubscribeService;

/** A tap on a column subscribes to it, or unsubscribes when it is subscribed; then the list shows the new state. */
final class SubscribeListNextItemClickListener implements AdapterView.OnItemClickListener {

    private final TransSubscribeListNextActivity activity;

    SubscribeListNextItemClickListener(TransSubscribeListNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassifyEntity column = (ClassifyEntity) parent.getItemAtPosition(position);
        // The requested state is the opposite of the current one, so a subscribed column sends
        // false. A new service is built on each tap, and activity::loadData is passed as its
        // callback.
        new SubscribeService(activity).subscribe(activity.loginId, column.getId(), !column.isSubscribed(),
                activity::loadData);
    }
}
