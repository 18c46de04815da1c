/*
 * Wraps the detail list's numbers and answers, for any position, whether it starts a new unit.
 */
package com.eldero.android.base.phoneNum.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Known by its name only (a field of PhoneDetailListView): here it keeps the detail list's numbers and
 * tells which of them begins a unit, so the list shows each unit's name once above its numbers.
 */
public class PhoneListHelper {
    private final List<PhoneItem> items;

    public PhoneListHelper(List<PhoneItem> items) {
        // The items are copied, so later changes to the loader's list do not change the rows
        // shown.
        this.items = new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }

    public PhoneItem get(int position) {
        return items.get(position);
    }

    public boolean startsGroup(int position) {
        // Position 0 always starts a group; any other position starts one when its group differs
        // from the previous one. Example: A, A, B gives false at 1 and true at 2.
        return position == 0 || !items.get(position).group.equals(items.get(position - 1).group);
    }
}
