/*
 * On confirm, clears the chosen platform's authorization, then has SocialAccountBindActivity's
 * handler show a toast and refresh the rows.
 */
package com.eldero.android.application.control.activity.setting;

import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/** 确定: removes the authorization of the selected platform. */
class UnbindConfirmListener implements DialogInterface.OnClickListener {
    private final SocialAccountBindActivity activity;

    UnbindConfirmListener(SocialAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A platform held by the activity is used first. Otherwise the name at selectedIndex, set
        // by AccountItemClickListener, is looked up.
        Platform platform = activity.platform != null ? activity.platform : ShareSDK.getPlatform(activity,
                (String) activity.accountAdapter.getItem(activity.selectedIndex));
        // The account is removed only when the platform is authorized, but the message is sent
        // either way.
        if (platform.isValid()) {
            platform.removeAccount(true);
        }
        activity.handler.sendMessage(activity.handler.obtainMessage(0, "已取消绑定"));
    }
}
