/*
 * Holds one feedback entry that Gson parses from the "opinions" array. There are no setters: Gson
 * fills the private fields by name, so the names must match the JSON keys, and @Keep stops code
 * shrinking from renaming them.
 */
package com.eldero.android.product.appproject.opinion;

import android.support.annotation.Keep;

/**
 * 一条反馈及其回复 (interfaces/feedbacklist.do, Gson)
 */
@Keep
public class OpinionItem {

    private String title;
    private String content;
    private String time;
    private String reply;
    /** Position of this item, sent back to fetch the page after it. */
    private String cursor;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getReply() {
        return reply;
    }

    public String getCursor() {
        return cursor;
    }
}
