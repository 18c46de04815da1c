/*
 * Click handler that asks SocialAccountBindActivity to show its unbind dialog; it changes no
 * binding itself.
 */
package com.eldero.android.application.control.activity.setting;

import android.view.View;

/** 解除绑定: asks 取消绑定？ */
class UnbindClickListener implements View.OnClickListener {
    private final SocialAccountBindActivity activity;

    UnbindClickListener(SocialAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUnbindDialog();
    }
}
