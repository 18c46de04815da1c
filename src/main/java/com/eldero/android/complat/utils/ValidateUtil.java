/*
 * Input checks for forms. The emptiness and phone tests delegate to StringUtils, email matching
 * uses a whole-string pattern, and hasIllegalChar looks for any single disallowed character
 * anywhere in the input.
 */
package com.eldero.android.complat.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateUtil {
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    /** 不允许的字符：空白、控制字符和 < > ' " & \ / % ; */
    private static final Pattern ILLEGAL = Pattern.compile("[\\s\\p{Cntrl}<>'\"&\\\\/%;]");

    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !StringUtils.isEmpty(s);
    }

    public static boolean isEmail(CharSequence s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isPhone(CharSequence s) {
        return StringUtils.isPhoneNumber(s);
    }

    /** 含不允许的字符 */
    public static boolean hasIllegalChar(CharSequence s) {
        // find() succeeds on one match, so "ab c" is flagged for its space; null counts as
        // containing none.
        return s != null && ILLEGAL.matcher(s).find();
    }
}
