package com.eldero.android.base.leaderBox.activity;

import android.view.View;

/** 上一步: back to the step that started this one. */
class FirstButtonClickListener implements View.OnClickListener {
    private final Leadermailboxyanzhengtwo screen;

    FirstButtonClickListener(Leadermailboxyanzhengtwo screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.finish();
    }
}
