/*
 * Inflates a row from the given layout only when the list has none to reuse, then leaves filling
 * it to the subclass's bind.
 */
package com.eldero.android.base.phoneNum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** What the three phone-book adapters share: a row layout inflated once per row. */
abstract class PhoneItemAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;

    PhoneItemAdapter(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row still holds the last row's values, so bind must set every view it shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        bind(convertView, position);
        return convertView;
    }

    abstract void bind(View row, int position);
}
