/*
 * Writes debug-level logcat lines under one static tag shared by every caller, and Builder.setTag
 * replaces that tag for all later print calls.
 */
package com.eldero.android.complat.utils;

import android.util.Log;

/**
 * 日志。new LogUtil.Builder().setTag(tag) 设定全局标签
 */
public class LogUtil {
    private static String tag = "LogUtil";

    public static void print(String msg) {
        // String.valueOf turns a null msg into "null", so Log.d always receives a message.
        Log.d(tag, String.valueOf(msg));
    }

    public static class Builder {
        public Builder setTag(String newTag) {
            tag = newTag;
            return this;
        }
    }
}
