/*
 * On a long press of a subscription row, stores the item in selectedItem, which TopToggleListener
 * and DeleteClickListener act on, and opens the options dialog.
 */
package com.eldero.android.base.subscribe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.base.classify.entity.ClassifyEntity;

/** A long press offers 置顶 / 取消置顶 and delete for that subscription. */
final class MySubscribeItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final SubscribeMyListActivity activity;

    MySubscribeItemLongClickListener(SubscribeMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof ClassifyEntity)) { // the list's refresh header
            return false;
        }
        activity.selectedItem = (ClassifyEntity) item;
        activity.showOptionsDialog();
        // Returning true consumes the press so no item click follows; the header row returns false
        // above and lets the press through.
        return true;
    }
}
