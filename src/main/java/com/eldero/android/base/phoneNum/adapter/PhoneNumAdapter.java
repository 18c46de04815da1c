/*
 * Fills list rows from a list of units, showing each unit's name, its category and its main
 * number.
 */
package com.eldero.android.base.phoneNum.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.base.phoneNum.model.PhoneItem;
import com.eldero.android.product.R;

import java.util.List;

/** The units of the phone book with their main numbers. */
public class PhoneNumAdapter extends PhoneItemAdapter {
    private final List<PhoneItem> items;

    public PhoneNumAdapter(Context context, List<PhoneItem> items) {
        super(context, R.layout.phone_num_item);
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

    @Override
    void bind(View row, int position) {
        // group holds the unit's category here, as loaded from the "units" answer.
        PhoneItem item = items.get(position);
        ((TextView) row.findViewById(R.id.phone_item_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.phone_item_group)).setText(item.group);
        ((TextView) row.findViewById(R.id.phone_item_phone)).setText(item.phone);
    }
}
