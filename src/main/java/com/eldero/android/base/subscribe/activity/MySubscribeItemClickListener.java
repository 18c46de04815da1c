/*
 * Opens a tapped subscription by finding its id in the product's subscribed ResourceBean list and
 * starting that column with WrapFragmentActivity.startColumn.
 */
package com.eldero.android.base.subscribe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.base.classify.entity.ClassifyEntity;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.subscribe.SubscribeModel;

/** Opens the subscribed column as the product's 我的订阅 does. */
final class MySubscribeItemClickListener implements AdapterView.OnItemClickListener {

    private final SubscribeMyListActivity activity;

    MySubscribeItemClickListener(SubscribeMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof ClassifyEntity)) { // the list's refresh header
            return;
        }
        // A new SubscribeModel is read on each tap. No match opens nothing, and every matching
        // entry starts its own column, so a duplicated id starts it twice.
        for (ResourceBean column : new SubscribeModel().getSubscribedList()) {
            if (column.getResourceId().equals(((ClassifyEntity) item).getId())) {
                WrapFragmentActivity.startColumn(activity, column);
            }
        }
    }
}
