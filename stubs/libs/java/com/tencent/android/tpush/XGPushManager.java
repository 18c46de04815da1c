// Stand-in for Tencent XG push (com.tencent.android.tpush.XGPushManager); no push server is used.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Registration hands out this install's token (a UUID kept in a preference) through the callback;
 * unregistering reports to the app's receiver by broadcast (action ACTION, limited to the app's
 * package). A run or test delivers a click with messageIntent: broadcast it, or hand it to a
 * receiver's onReceive.
 */
public class XGPushManager {
    public static final String ACTION = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    static final String EXTRA_TYPE = "xg_type";
    static final String EXTRA_CUSTOM = "xg_custom";
    static final String EXTRA_CODE = "xg_code";

    /**
     * onSuccess is called synchronously with a token made and kept on the device, and onFail is
     * never called. XG registers with its server and answers later.
     */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences sp = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences("xg_push", Context.MODE_PRIVATE).edit().remove("token").apply();
        context.sendBroadcast(messageIntent(context, "unregister", null, 0));
    }

    /**
     * An intent for the app's receiver. type: "click" (a notification tapped, code = action type,
     * 0 for a tap) or "unregister" (code = error code).
     */
    public static Intent messageIntent(Context context, String type, String customContent, int code) {
        return new Intent(ACTION).setPackage(context.getPackageName()).putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_CUSTOM, customContent).putExtra(EXTRA_CODE, code);
    }
}
