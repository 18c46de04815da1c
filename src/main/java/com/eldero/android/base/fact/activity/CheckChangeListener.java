/*
 * Writes Fact_Revelation's type field directly on every toggle and keeps nothing else, so the
 * field always matches the box's latest state.
 */
package com.eldero.android.base.fact.activity;

import android.widget.CompoundButton;

/** The anonymous box: type "0" sends the report anonymously, "1" (the default) under the user's name. */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Fact_Revelation screen;

    CheckChangeListener(Fact_Revelation screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        screen.type = isChecked ? "0" : "1";
    }
}
