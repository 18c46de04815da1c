package com.eldero.android.base.content.style;

/** The CSS font size of the old content pages, set by the old settings screen. */
public class ContentStyle {
    public static String fontSize = "17px";
}
