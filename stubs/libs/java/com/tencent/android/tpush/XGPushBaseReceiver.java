// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushBaseReceiver).
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's push receiver. Intents made by XGPushManager (broadcast to the manifest receiver, or
 * handed to onReceive directly) are turned into the callbacks below.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    /**
     * Only "unregister" and "click" intents are dispatched here, so the register, tag,
     * text-message and shown-notification callbacks are never called. The XG receiver delivers
     * each of those.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(XGPushManager.EXTRA_TYPE);
        int code = intent.getIntExtra(XGPushManager.EXTRA_CODE, 0);
        if ("unregister".equals(type)) {
            onUnregisterResult(context, code);
        } else if ("click".equals(type)) {
            onNotifactionClickedResult(context,
                    new XGPushClickedResult(code, intent.getStringExtra(XGPushManager.EXTRA_CUSTOM)));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}
