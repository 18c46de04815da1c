/*
 * Drives navigation through TransSubscribeActivity's class tree. A parent class is pushed and
 * reloaded in place; a leaf opens TransSubscribeListNextActivity with title, classid and loginid.
 */
package com.eldero.android.application.control.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.application.model.entity.SubscribeEntity;

/** A class with classes below it opens the next level here; one that holds columns opens its columns. */
final class SubscribeItemClickListener implements AdapterView.OnItemClickListener {

    private final TransSubscribeActivity activity;

    SubscribeItemClickListener(TransSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubscribeEntity item = (SubscribeEntity) parent.getItemAtPosition(position);
        if (item.hasChild()) {
            // idStack grows by one for each level entered. The stack, currentClassId and the title
            // are all set before loadPage runs.
            activity.idStack.add(item.getId());
            activity.currentClassId = item.getId();
            activity.titleView.setText(item.getName());
            activity.loadPage();
        } else {
            // A leaf class goes to its own screen, and the activity's loginId is passed along as
            // loginid.
            Intent intent = new Intent(activity, TransSubscribeListNextActivity.class);
            intent.putExtra("title", item.getName());
            intent.putExtra("classid", item.getId());
            intent.putExtra("loginid", activity.loginId);
            activity.startActivity(intent);
        }
    }
}
