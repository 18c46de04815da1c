/*
 * Shows a dialog listing the platforms in PLATFORMS. When the user picks one, it builds ShareSDK
 * share parameters from the given values and sends them to that platform. The callback is reached
 * only when the platform reports completion; on an error or a cancel, nothing happens.
 */
package com.eldero.android.product.share;

import android.app.AlertDialog;
import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Shares a link with a title, text and image to the platform the user picks.
 */
public class ShareHelper {

    /** Told when a share has completed, so the page can be refreshed. */
    public interface ShareCallback {
        void onRefresh();
    }

    /**
     * These serve both as the dialog's labels and as ShareSDK platform names, so the index that
     * the dialog passes picks the same entry in both roles. The order here is the order shown to
     * the user.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, QQ.NAME, SinaWeibo.NAME};

    /**
     * Used to build an AlertDialog, so it has to be a context that can show a window, such as an
     * activity.
     */
    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /** Lets the user pick a platform, then shares; imagePath is a local file. */
    public void share(String title, String text, String url, String imagePath, ShareCallback callback) {
        new AlertDialog.Builder(context)
                .setItems(PLATFORMS, (dialog, which) -> {
                    // The parameters are built afresh for each pick from the values captured by
                    // share.
                    Platform.ShareParams params = new Platform.ShareParams();
                    params.setTitle(title);
                    params.setText(text);
                    params.setUrl(url);
                    params.setImagePath(imagePath);
                    Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                            // callback may be null, in which case completion is ignored.
                            if (callback != null) {
                                callback.onRefresh();
                            }
                        }

                        @Override
                        public void onError(Platform platform, int action, Throwable t) {
                        }

                        @Override
                        public void onCancel(Platform platform, int action) {
                        }
                    });
                    platform.share(params);
                })
                .show();
    }
}
