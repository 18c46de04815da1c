/*
 * Reloads the post's page by handing MicroBlogContent's stored htmlContent back to its
 * loadHtmlContent.
 */
package com.eldero.android.base.microBlog.activity;

import android.view.View;

/** 刷新: loads the post's page again. */
class RefreshClickListener implements View.OnClickListener {
    private final MicroBlogContent screen;

    RefreshClickListener(MicroBlogContent screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.loadHtmlContent(screen.htmlContent);
    }
}
