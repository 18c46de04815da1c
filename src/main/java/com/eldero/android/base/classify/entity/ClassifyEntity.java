/*
 * Holds one column's values, set only through the four-argument constructor or left at defaults by
 * the empty one. By default id and name are empty strings, topFlag is 0 (not pinned), and
 * subscribed is false.
 */
package com.eldero.android.base.classify.entity;

import java.io.Serializable;

/**
 * A column (栏目) of the portal: its id and name, and, as an item of the user's subscriptions, whether it is
 * pinned (topFlag != 0) and whether the user subscribes to it.
 */
public class ClassifyEntity implements Serializable {

    /**
     * Initialised to "" so an empty-constructed instance never returns null names.
     */
    private String id = "";
    private String name = "";
    /**
     * Any non-zero value counts as pinned.
     */
    private int topFlag;
    private boolean subscribed;

    public ClassifyEntity() {
    }

    public ClassifyEntity(String id, String name, int topFlag, boolean subscribed) {
        this.id = id;
        this.name = name;
        this.topFlag = topFlag;
        this.subscribed = subscribed;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
