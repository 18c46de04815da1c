/*
 * Returns the telephony device id, or the Settings.Secure ANDROID_ID when that id comes back empty
 * for lack of permission or hardware.
 */
package com.eldero.android.complat.utils;

import android.provider.Settings;

/**
 * 设备唯一标识
 */
public class UuidUtil {

    /** 设备标识：IMEI，取不到时用ANDROID_ID（与请求中uuid参数取法一致） */
    public static String getUuid() {
        String id = DeviceUtils.getDeviceId();
        return StringUtils.isEmpty(id)
                ? Settings.Secure.getString(AppUtils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID)
                : id;
    }
}
