/*
 * Requests one info item from interfaces/infocontent.do by titleid and resourceid, and reports the
 * outcome through the handler given at construction. onSuccess parses the answer with org.json. An
 * answer with a non-null "modecode" is treated as an error; otherwise an InfoBean is built from
 * the answer's fields and sent as what 1. Every error route, including parse exceptions, goes
 * through onFail, so the handler sees only what 0 with a message string.
 */
package com.eldero.android.application.service.push;

import android.content.Context;
import android.os.Handler;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.infolist.InfoBean;

import org.json.JSONObject;

/**
 * Asks for the info a tapped push names (the product's infocontent.do by titleid) and hands it to the handler:
 * what 1 with the InfoBean, what 0 with the server's message when there is no such info or the request fails.
 */
public class PushClickRequester {

    private final Handler handler;

    public PushClickRequester(Context context, Handler handler) {
        this.handler = handler;
    }

    public void request(String infoId, String resourceId) {
        HttpUtils.request("interfaces/infocontent.do")
                .addParam("titleid", infoId)
                .addParam("resourceid", resourceId)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String answer) {
                        try {
                            JSONObject info = new JSONObject(answer);
                            // isNull is true both when "modecode" is absent and when it is JSON
                            // null, so only a real value takes the error path.
                            if (!info.isNull("modecode")) {
                                onFail(0, info.optString("message", ""));
                                return;
                            }
                            InfoBean bean = new InfoBean();
                            // Falls back to the requested infoId when the answer has no titleid.
                            // The optString defaults keep every other field non-null.
                            bean.setInfoId(info.optString("titleid", infoId));
                            // resourceId comes from the caller, not from the answer.
                            bean.setResourceId(resourceId);
                            bean.setInfotitle(info.optString("titletext", ""));
                            bean.setInfoType(info.optString("infotype", ""));
                            bean.setUrl(info.optString("url", ""));
                            bean.setSource(info.optString("source", ""));
                            bean.setTime(info.optString("time", ""));
                            handler.obtainMessage(1, bean).sendToTarget();
                        } catch (Exception e) {
                            // Catches JSONException from a malformed answer; the message passed on
                            // may be null.
                            onFail(0, e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        handler.obtainMessage(0, message).sendToTarget();
                    }
                });
    }
}
