/*
 * Receives the outcome of push-service registration and only logs it: the data on success, the
 * message on failure.
 */
package com.eldero.android.application.control.activity;

import com.eldero.android.complat.utils.LogUtil;
import com.tencent.android.tpush.XGIOperateCallback;

/** MyApplication's push registration result, logged as the product's application does. */
class PushRegisterCallback implements XGIOperateCallback {

    PushRegisterCallback(MyApplication application) {
    }

    @Override
    public void onSuccess(Object data, int flag) {
        LogUtil.print("===onSuccess===" + data);
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        // Only msg is logged; errCode is not.
        LogUtil.print("===onFail===" + msg);
    }
}
