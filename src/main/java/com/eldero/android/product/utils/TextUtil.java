/*
 * Turns null or empty text into something safe to show.
 */
package com.eldero.android.product.utils;

import android.text.TextUtils;

/**
 * Text helpers for showing values that may be missing.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** text, or "" when it is null. */
    public static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /** text, or fallback when it is null or empty. */
    public static String nonNull(String text, String fallback) {
        // Unlike the one-argument form, this also treats "" as missing, so nonNull("", "-") gives
        // "-".
        return TextUtils.isEmpty(text) ? fallback : text;
    }
}
