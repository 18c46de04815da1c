/*
 * Handles CacheManager messages for SettingActivity. MSG_SIZE turns a byte count into a label on
 * cacheSizeView; MSG_CLEARED closes the progress dialog, shows a toast and asks for a new
 * measurement.
 */
package com.eldero.android.application.control.activity.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.application.model.service.CacheManager;

import java.text.DecimalFormat;

/** The cache size in MB (empty when there is none); after a clear, 缓存已清空 and the new size. */
class CacheSizeHandler extends Handler {
    private final SettingActivity activity;

    CacheSizeHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CacheManager.MSG_SIZE) {
            // For MSG_SIZE, obj must be a non-null Long, since it is unboxed.
            long bytes = (Long) msg.obj;
            // Created once, then kept on the activity for later messages.
            if (activity.sizeFormat == null) {
                activity.sizeFormat = new DecimalFormat("0.00");
            }
            // Dividing bytes by 1048576 (2^20) gives MiB. For example, 5767168 bytes is 5.5, shown
            // as 5.50M.
            activity.cacheSizeMb = bytes / 1048576.0;
            // Exactly zero bytes shows an empty label rather than 0.00M.
            activity.cacheSizeLabel = bytes == 0 ? "" : activity.sizeFormat.format(activity.cacheSizeMb) + "M";
            activity.cacheSizeView.setText(activity.cacheSizeLabel);
        } else if (msg.what == CacheManager.MSG_CLEARED) {
            if (activity.clearProgressDialog != null) {
                activity.clearProgressDialog.dismiss();
            }
            Toast.makeText(activity, "缓存已清空", Toast.LENGTH_SHORT).show();
            // refreshCacheSize measures again, so the label shows the size after clearing.
            activity.refreshCacheSize();
        }
    }
}
