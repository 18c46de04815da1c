/*
 * Holds mutable static CSS strings that the page screens read. fontSize starts at the medium size,
 * and the large size and the bar colour are copied from AppConfig when the class loads.
 */
package com.eldero.android.common.config;

import com.eldero.android.product.config.AppConfig;

/**
 * The old screens' page settings, as CSS text: the body text size and line height, the title bar colour,
 * the title and date sizes, and the three text sizes the font setting chooses from.
 */
public class AppConstants {
    public static String FONT_SIZE_SMALL = "14px";
    public static String FONT_SIZE_MEDIUM = "17px";
    public static String FONT_SIZE_LARGE = AppConfig.largeFontSize;
    /**
     * Not final, so a new value assigned here is seen by every later reader in the process.
     */
    public static String fontSize = FONT_SIZE_MEDIUM;
    public static String lineHeight = "1.6";
    public static String barColor = AppConfig.themeColor;
    public static String titleFontSize = AppConfig.largeFontSize;
    public static String dateFontSize = "13px";
    /** Whether pages offer sharing. */
    public static boolean SHOW_SHARE = true;
}
