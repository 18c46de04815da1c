/*
 * Finishes the post screen on click with no result set, returning to whatever started it.
 */
package com.eldero.android.base.microBlog.activity;

import android.view.View;

/** 关闭: closes the post. */
class CloseClickListener implements View.OnClickListener {
    private final MicroBlogContent screen;

    CloseClickListener(MicroBlogContent screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.finish();
    }
}
