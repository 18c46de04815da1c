/*
 * Holds a post in four fields that start as empty strings and an empty list, so a post made with
 * the no-argument constructor still builds a page with empty name, time and text.
 */
package com.eldero.android.base.microBlog.model;

import java.io.Serializable;
import java.util.ArrayList;

/** One micro-blog post as its starter hands it over: author, time, text and picture URLs. Only HtmlContentBuilder reads it. */
public class MicroBlogEntity implements Serializable {
    private String name = "";
    private String time = "";
    private String text = "";
    private ArrayList<String> pictures = new ArrayList<>();

    public MicroBlogEntity() {
    }

    /**
     * The given list is stored itself, not copied, so later changes to it show through
     * getPictures.
     */
    public MicroBlogEntity(String name, String time, String text, ArrayList<String> pictures) {
        this.name = name;
        this.time = time;
        this.text = text;
        this.pictures = pictures;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }
}
