/*
 * Handles callbacks from the XGPush base receiver. A tapped notification opens the web view on the
 * URL carried in its custom content and then reports a receipt. An unregister result is
 * rebroadcast on RxBus. The shown and text-message callbacks only reread the push preference and
 * keep the context, and the tag and register callbacks do nothing. sendReceipt is the one outgoing
 * request, and it needs a stored current user.
 */
package com.eldero.android.product.appproject.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.LogUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MessageReceiver extends XGPushBaseReceiver {
    Context receiverContext;
    private Boolean pushEnabled;

    /**
     * Posts a receipt for msgId with the current user's name and a device identifier; when there
     * is no current user it returns before building any request.
     */
    @SuppressLint("HardwareIds")
    public void sendReceipt(final String msgId) {
        // Prefers DeviceUtils.getDeviceId() and falls back to the system ANDROID_ID when that
        // value is empty, so uuid is filled from the second source whenever the first yields
        // nothing.
        String uuid = StringUtils.isEmpty(DeviceUtils.getDeviceId()) ? Settings.Secure.getString(AppUtils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID) : DeviceUtils.getDeviceId();
        UserInfoBean userInfoBean = new UserModel().loadCurrentUser();
        if (userInfoBean == null) return;
        HttpUtils.request("https://demo3.example/jmpjtb/interfaces/info/receipt.do")
                .addParam("client_type", "1")
                .addParam("uname", userInfoBean.getName())
                .addParam("state", "1")
                .addParam("uuid", uuid)
                .addParam("infoid", msgId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                    }
                });
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult result) {
        receiverContext = context;
        // Only action type 0 is handled; every other click type leaves the method without doing
        // anything.
        if (result.getActionType() == 0L) {
            String customContent = result.getCustomContent();
            LogUtil.print("==" + customContent);
            try {
                // Missing id or url keys become empty strings, but content that is not valid JSON
                // lands in the catch, so the page is not opened and no receipt is sent.
                JSONObject jsonObject = new JSONObject(customContent);
                final String id = jsonObject.optString("id", "");
                String url = jsonObject.optString("url", "");
                Intent it = new Intent();
                it.putExtra("URL", url);
                it.putExtra("TITLE", "");
                it.putExtra("ISGOBACK", "0");
                it.putExtra("TOP_TYOE", "0");
                it.setClass(context, WebviewActivity.class);
                // The receiver's context is not an activity, so NEW_TASK is needed to start one;
                // CLEAR_TOP closes any activities above an existing WebviewActivity in that task.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(it);
                // The receipt goes out after the start request, using the id from the same
                // payload, which is empty when the key is absent.
                sendReceipt(id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
        // Defaults to true when the preference has never been written.
        pushEnabled = SPUtils.getInstance().getBoolean("issetting_pushopen", true);
        if (pushEnabled) {
            receiverContext = context;
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        pushEnabled = SPUtils.getInstance().getBoolean("issetting_pushopen", true);
        if (pushEnabled) {
            receiverContext = context;
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        LogUtil.print("===onUnregisterResult===" + errorCode);
        // Zero posts true on the "push" key and any other code posts false, so subscribers learn
        // whether unregistering succeeded.
        if (errorCode == 0) {
            RxBus.getInstance().post("push", true);
        } else {
            RxBus.getInstance().post("push", false);
        }
    }
}
