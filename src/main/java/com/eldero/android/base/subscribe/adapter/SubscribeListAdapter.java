/*
 * An adapter over a raw list that it holds by reference. setItems swaps the list and notifies the
 * view, getItem and getCount read from it, and the item id is just the position.
 */
package com.eldero.android.base.subscribe.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.base.subscribe.data.SubscribeItem;
import com.eldero.android.product.R;

import java.util.ArrayList;

/**
 * The subscription classes, one name a row.
 */
public class SubscribeListAdapter extends BaseAdapter {

    protected final Activity activity;
    /**
     * Must not be null, since getCount reads its size.
     */
    private ArrayList items;

    public SubscribeListAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of the row layout must be a TextView and every item a SubscribeItem, or the
        // casts fail.
        TextView row = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.subscribe_my_list_item, parent, false));
        row.setText(((SubscribeItem) items.get(position)).getName());
        return row;
    }
}
