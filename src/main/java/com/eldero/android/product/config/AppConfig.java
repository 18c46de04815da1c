/*
 * Holds app-wide settings as mutable public static fields that other classes read directly. They
 * cover font size strings, page sizes, activity request codes, the default city, banner timing and
 * colours. getDeviceId picks the device id with a fallback. MainActivity compares returned results
 * against scanRequestCode.
 */
package com.eldero.android.product.config;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.complat.utils.AppUtils;
import com.eldero.android.complat.utils.DeviceUtils;
import com.eldero.android.complat.utils.StringUtils;

/**
 * des:应用程序配置类
 */

public class AppConfig {

    /**
     * Font sizes are CSS-style strings carrying their "px" unit; searchType is the "type" a search
     * request sends.
     */
    public static String largeFontSize = "20px";
    public static String extraLargeFontSize = "27px";
    public static String bigFontSize = "24px";
    public static String hugeFontSize = "32px";
    public static String searchType = "0";

    public static int defaultPageSize = 80;

    public static int shownChannelCount = 8;

    /**
     * The request codes are camera 2, album 3 and scan 1; keeping them distinct lets
     * onActivityResult tell the returning screens apart.
     */
    public static int cameraRequestCode = 2;

    public static int albumRequestCode = 3;

    public static String homeActivityClassName = "com.eldero.android.product.appproject.MainActivity";
    public static int fixedColumnCount = 1;
    public static String defaultCityName = "北京";
    public static String defaultCityCode = "101010100";
    public static boolean enableCache = true;
    public static int scanRequestCode = 1;

    public static int pageLimit = 10;

    public static int maxPageLimit = 100;
    public static int bannerInfoCount = 6;
    public static int columnInfoCount = 4;

    /**
     * Milliseconds, so 4000 is a four-second delay.
     */
    public static int bannerDelayMillis = 4000;
    public static boolean isAutoPlay = true;

    public static boolean isPushEnabledDefault = true;

    public static boolean isShareEnabled = true;
    /**
     * Holds the same hex value as primaryColorHex.
     */
    public static String themeColor = "#00558E";

    public static String primaryColorHex = "#00558E";

    public static String pagePadding = "16px";
    public static String titleFontSize = "24px";

    public static String smallFontSize = "12px";
    public static String captionFontSize = "14px";

    public static String contentFontSize = "17px";
    public static String[] categoryColors = new String[] {
            "#EB413D",
            "#FF8D31",
            "#379BCD",
            "#E66466",
            "#0AAFAA"
    };

    /**
     * 获取设备id，取不到时使用ANDROID_ID
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String deviceId;
        // When DeviceUtils returns an empty id, the id falls back to ANDROID_ID from
        // Settings.Secure; otherwise DeviceUtils.getDeviceId is called a second time and its value
        // is returned.
        if (StringUtils.isEmpty(DeviceUtils.getDeviceId())) {
            deviceId = Settings.Secure.getString(AppUtils.getApp().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            deviceId = DeviceUtils.getDeviceId();
        }
        return deviceId;
    }
}
