/*
 * Null-safe string checks built on precompiled patterns. matches() requires the whole input to
 * fit, so a phone number with spaces or a country prefix is rejected.
 */
package com.eldero.android.complat.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern ACCOUNT = Pattern.compile("[A-Za-z0-9_]{4,20}");

    /** null或长度为0 */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** 11位手机号（1开头，第二位3-9） */
    public static boolean isPhoneNumber(CharSequence s) {
        return s != null && PHONE.matcher(s).matches();
    }

    /** 账号：e-mail，或4-20位字母、数字、下划线 */
    public static boolean isValidAccount(CharSequence s) {
        // The email form is tried first, then a plain account name; e.g. "user_01" passes, while
        // "abc" fails for having fewer than 4 characters.
        return ValidateUtil.isEmail(s) || s != null && ACCOUNT.matcher(s).matches();
    }
}
