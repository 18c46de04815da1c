/*
 * Wraps the two POST interfaces of the mailbox code step. Both add siteid 1 and the phone,
 * checking also adds the code, and one shared callback turns any answer into a message. The
 * message's what tells which request answered, so one handler could serve both.
 */
package com.eldero.android.base.leaderBox.service;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;

import org.json.JSONObject;

/**
 * The leader mailbox's SMS code: sends it to a phone (leaderbox_sendcode.do) and checks the code
 * typed (leaderbox_checkcode.do). Each answer reaches the handler as a message: what
 * SENT or CHECKED, arg1 1 on success, obj the server's message.
 */
public class LeaderBoxSmsSender {
    public static final int SENT = 1;
    public static final int CHECKED = 2;

    private final Activity activity;
    private final Handler handler;

    public LeaderBoxSmsSender(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void sendVerifyCode(String phone) {
        send(HttpUtils.post("interfaces/leaderbox_sendcode.do").addParam("siteid", "1").addParam("phone", phone), SENT);
    }

    public void checkVerifyCode(String phone, String code) {
        send(HttpUtils.post("interfaces/leaderbox_checkcode.do").addParam("siteid", "1")
                .addParam("phone", phone).addParam("code", code), CHECKED);
    }

    private void send(HttpRequest request, final int what) {
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject answer = new JSONObject(data);
                    // A missing or non-true result gives arg1 0, and a missing message gives an
                    // empty string, both through the opt getters.
                    handler.obtainMessage(what, answer.optBoolean("result") ? 1 : 0, 0, answer.optString("message")).sendToTarget();
                } catch (Exception e) {
                    // Unreadable JSON goes through onFail, so the handler gets arg1 0 and the same
                    // text as a network failure.
                    onFail(-1, "数据格式错误");
                }
            }

            @Override
            public void onFail(int code, String message) {
                // The HTTP code and message are not passed on; arg1 0 alone marks the failure.
                handler.obtainMessage(what, 0, 0, "网络连接失败").sendToTarget();
            }
        });
    }
}
