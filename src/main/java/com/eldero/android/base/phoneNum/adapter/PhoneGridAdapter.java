/*
 * Fills grid cells from a list of categories, showing each item's name and its count of units.
 */
package com.eldero.android.base.phoneNum.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.base.phoneNum.model.PhoneItem;
import com.eldero.android.product.R;

import java.util.List;

/** The categories of the phone book, with the number of units in each. */
public class PhoneGridAdapter extends PhoneItemAdapter {
    private final List<PhoneItem> items;

    public PhoneGridAdapter(Context context, List<PhoneItem> items) {
        super(context, R.layout.phone_grid_item);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The count is turned into a String first, because setText with an int would look it up as a
     * resource id.
     */
    @Override
    void bind(View row, int position) {
        ((TextView) row.findViewById(R.id.phone_grid_name)).setText(items.get(position).name);
        ((TextView) row.findViewById(R.id.phone_grid_count)).setText(String.valueOf(items.get(position).count));
    }
}
