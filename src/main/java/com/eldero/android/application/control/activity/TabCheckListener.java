/*
 * Maps the checked radio button in TransHomeFragmentActivity's tab bar to a tab number from 1 to 5
 * and passes it to showTab.
 */
package com.eldero.android.application.control.activity;

import android.widget.RadioGroup;

/** TransHomeFragmentActivity's bottom tabs: the checked tab's fragment replaces the shown one. */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final TransHomeFragmentActivity activity;

    TabCheckListener(TransHomeFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tab_one) {
            activity.showTab(1);
        } else if (checkedId == R.id.tab_two) {
            activity.showTab(2);
        } else if (checkedId == R.id.tab_three) {
            activity.showTab(3);
        } else if (checkedId == R.id.tab_four) {
            activity.showTab(4);
        } else if (checkedId == R.id.tab_five) {
            // Any other id, such as the -1 that RadioGroup reports when the check is cleared,
            // shows nothing new.
            activity.showTab(5);
        }
    }
}
