/*
 * Stores the checked button's category in Fact_Revelation's static sortId and sortName, reading
 * the SortItem that SortLoader.bind put in each button's tag, so the choice outlives any one
 * screen instance.
 */
package com.eldero.android.base.fact.activity;

import android.widget.RadioGroup;

import com.eldero.android.base.fact.data.SortItem;

/** Keeps the checked category in Fact_Revelation's sortId and sortName. */
class SortCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final Fact_Revelation screen;

    SortCheckListener(Fact_Revelation screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 arrives when the group is cleared, for example by clearCheck, and the previous choice
        // is then kept.
        if (checkedId == -1) {
            return;
        }
        SortItem item = (SortItem) group.findViewById(checkedId).getTag();
        // A non-numeric id from the server makes parseInt throw NumberFormatException here.
        Fact_Revelation.sortId = Integer.parseInt(item.getId());
        Fact_Revelation.sortName = item.getName();
    }
}
