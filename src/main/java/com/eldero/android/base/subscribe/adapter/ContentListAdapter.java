/*
 * Shows a class's columns. It reuses the parent's item list and count but has its own row layout.
 * getView fills in the name and a state label, and label is the hook a subclass overrides to
 * change that text.
 */
package com.eldero.android.base.subscribe.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.base.classify.entity.ClassifyEntity;
import com.eldero.android.product.R;

import java.util.ArrayList;

/**
 * The columns of a class, each with the user's state: 已订阅 or 订阅 (a tap on the row changes it).
 */
public class ContentListAdapter extends SubscribeListAdapter {

    public ContentListAdapter(Activity activity, ArrayList items, String loginId) {
        super(activity, items);
    }

    /**
     * Replaces the list through setItems, so the view is also told to redraw.
     */
    public void setList(ArrayList items) {
        setItems(items);
    }

    protected String label(ClassifyEntity item) {
        return item.isSubscribed() ? "已订阅" : "订阅";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the layout must contain both text ids.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.subscribe_content_item, parent, false);
        ClassifyEntity item = (ClassifyEntity) getItem(position);
        ((TextView) row.findViewById(R.id.subscribe_item_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.subscribe_item_state)).setText(label(item));
        return row;
    }
}
