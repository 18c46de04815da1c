/*
 * Turns ShareSDK authorization callbacks into messages on SocialAccountBindActivity's handler,
 * each with what 0 and a fixed text as obj.
 */
package com.eldero.android.application.control.activity.setting;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/** A binding's authorization: the outcome goes to the screen's handler (obj: a message to show). */
class PlatformAuthListener implements PlatformActionListener {
    private final SocialAccountBindActivity activity;

    PlatformAuthListener(SocialAccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The result is posted to the handler instead of touching views here, so PlatformHandler
        // shows the toast and refreshes the rows on the handler's own thread.
        activity.handler.sendMessage(Message.obtain(activity.handler, 0, "绑定成功"));
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // The Throwable is not passed on; the user sees only the fixed text.
        activity.handler.sendMessage(Message.obtain(activity.handler, 0, "授权失败"));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        activity.handler.sendMessage(Message.obtain(activity.handler, 0, "取消授权"));
    }
}
