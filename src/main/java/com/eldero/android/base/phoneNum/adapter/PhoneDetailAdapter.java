/*
 * Reads every row from a PhoneListHelper and lets it decide whether the row shows its unit's name,
 * so the numbers appear grouped under unit headers.
 */
package com.eldero.android.base.phoneNum.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.base.phoneNum.model.PhoneItem;
import com.eldero.android.base.phoneNum.model.PhoneListHelper;
import com.eldero.android.product.R;

/** The departments' numbers, each unit's name above its first number. */
public class PhoneDetailAdapter extends PhoneItemAdapter {
    private final PhoneListHelper helper;

    public PhoneDetailAdapter(Context context, PhoneListHelper helper) {
        super(context, R.layout.phone_detail_item);
        this.helper = helper;
    }

    @Override
    public int getCount() {
        return helper.size();
    }

    @Override
    public Object getItem(int position) {
        return helper.get(position);
    }

    @Override
    void bind(View row, int position) {
        PhoneItem item = helper.get(position);
        TextView unit = (TextView) row.findViewById(R.id.phone_detail_unit);
        unit.setText(item.group);
        // Set on every bind because rows are reused; GONE leaves no gap. Example: groups A, A, B
        // show the header at positions 0 and 2 and hide it at 1.
        unit.setVisibility(helper.startsGroup(position) ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.phone_item_name)).setText(item.name);
        ((TextView) row.findViewById(R.id.phone_item_phone)).setText(item.phone);
    }
}
