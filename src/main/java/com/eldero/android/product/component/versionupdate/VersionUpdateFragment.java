/*
 * Asks the server whether a newer app version exists, then either reports to the caller through a
 * Handler.Callback or shows an update dialog. checkVersion sends the device id, a millisecond time
 * stamp and a token that EncryptUtil builds from them. The "hasnew" field picks the outcome: "0"
 * reports what=2, "1" shows a cancellable dialog, "2" shows a dialog with only a confirm button.
 * Any other value sends nothing. Confirming reports what=1 and opens the download URL in a
 * browser, and cancelling reports what=0. A failed request or an unparsable response also reports
 * what=2.
 */
package com.eldero.android.product.component.versionupdate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Date;

import org.json.JSONObject;

public class VersionUpdateFragment extends RxFragment {
    private AlertDialog optionalDialog;
    private AlertDialog forcedDialog;

    /**
     * Because the dialog is cancellable, the back key can close it without calling the callback;
     * only the two buttons send messages.
     */
    private void showOptionalDialog(final String downloadurl, String content, Handler.Callback callback) {
        optionalDialog = new AlertDialog.Builder(getActivity()).setCancelable(true).setTitle(R.string.check_version_prompt_update).setMessage(content)
                .setPositiveButton(R.string.sure, (dialog, id) -> {
                    dialog.dismiss();
                    // what=1 is sent before the browser is started, so the caller hears of the
                    // choice even if starting the browser throws.
                    Message msg = new Message();
                    msg.what = 1;
                    callback.handleMessage(msg);
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(downloadurl);
                        intent.setData(uri);
                        // If the resolved activity belongs to the "android" package, the intent is
                        // pinned to com.android.browser's BrowserActivity. If that activity is
                        // missing as well, startActivity throws and the catch only logs the error.
                        if (!isResolvable(getContext(), intent)) {// 防止无浏览器的情况
                            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                        }
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }).setNegativeButton(R.string.cancle, (dialog, id) -> {
                    dialog.dismiss();
                    Message msg = new Message();
                    msg.what = 0;
                    callback.handleMessage(msg);
                })
                .show();
    }

    /**
     * Not cancellable and has no negative button, so the only way out is to confirm, which always
     * sends what=1.
     */
    private void showForcedDialog(final String downloadurl, String content, Handler.Callback callback) {
        forcedDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setTitle(R.string.check_version_prompt_update).setMessage(content)
                .setPositiveButton(R.string.sure, (dialog, id) -> {
                    dialog.dismiss();
                    Message msg = new Message();
                    msg.what = 1;
                    callback.handleMessage(msg);
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(downloadurl);
                        intent.setData(uri);
                        if (!isResolvable(getContext(), intent)) {// 防止无浏览器的情况
                            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                        }
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                })
                .show();
    }

    /**
     * Results reach the callback as Message.what. 0 means the user declined, 1 means the user
     * accepted and the browser was asked to open the URL, and 2 means there is no update or the
     * check failed.
     */
    public void checkVersion(Handler.Callback callback) {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        HttpUtils.request("interfaces/version.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Missing fields fall back to empty strings, so a response without
                            // hasnew matches no branch and the callback is never called.
                            String hasnew = jsonObject.optString("hasnew", "");
                            String downloadurl = jsonObject.optString("downloadurl", "");
                            String prompt = "";
                            // updatemsg is optional; without it, the dialog shows an empty
                            // message.
                            JSONObject updatemsgJson = jsonObject.optJSONObject("updatemsg");
                            if (updatemsgJson != null) {
                                prompt = updatemsgJson.optString("prompt", "");
                            }
                            if ("0".equals(hasnew)) {
                                Message msg = new Message();
                                msg.what = 2;
                                callback.handleMessage(msg);
                            } else if ("1".equals(hasnew)) {// 有新版本,不强制更新
                                showOptionalDialog(downloadurl, prompt,callback);
                            } else if ("2".equals(hasnew)) {// 有新版本,强制更新
                                showForcedDialog(downloadurl, prompt,callback);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = new Message();
                            msg.what = 2;
                            callback.handleMessage(msg);
                        }

                    }

                    @Override
                    public void onFail(int statusCode, String error_msg) {
                        // The status code and error text are ignored; any failure is reported as
                        // what=2.
                        Message msg = new Message();
                        msg.what = 2;
                        callback.handleMessage(msg);
                    }
                });
    }

    /**
     * Returns false when the default match for the intent comes from the "android" package, which
     * is the platform's own resolver, and true for any other app.
     */
    public boolean isResolvable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return !"android".equals(resolveInfo.activityInfo.packageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes whichever dialog is still showing when the fragment is destroyed, so it does not
        // outlive its activity's window.
        if (optionalDialog != null && optionalDialog.isShowing()) {
            optionalDialog.dismiss();
        }
        if (forcedDialog != null && forcedDialog.isShowing()) {
            forcedDialog.dismiss();
        }
    }
}
