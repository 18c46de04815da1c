/*
 * Reads the telephony device identifier through the application context. A missing telephony
 * service, a missing permission or a null id all become an empty string, so callers only need an
 * emptiness check.
 */
package com.eldero.android.complat.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class DeviceUtils {

    /** 设备IMEI；无READ_PHONE_STATE权限或取不到时返回空串 */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) AppUtils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }
}
