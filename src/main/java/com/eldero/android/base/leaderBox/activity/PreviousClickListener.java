/*
 * Finishes this step without setResult, so the step that started it gets RESULT_CANCELED and no
 * data.
 */
package com.eldero.android.base.leaderBox.activity;

import android.view.View;

/** 上一步: back to the step that started this one. */
class PreviousClickListener implements View.OnClickListener {
    private final Leadermailboxyanzhengtwo screen;

    PreviousClickListener(Leadermailboxyanzhengtwo screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.finish();
    }
}
