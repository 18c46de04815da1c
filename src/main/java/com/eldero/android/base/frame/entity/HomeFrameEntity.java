// Known by its name only (WrapFragmentActivity's Serializable extra `baseFrameEntity`, handed to FragmentPresenter):
// a frame of the home, i.e. one of the product's channels; it carries what the product needs to build a
// channel's fragment (component.FragmentFactory.createChannelFragment).
package com.eldero.android.base.frame.entity;

import java.io.Serializable;

/**
 * All six strings are final and set only by the constructor, so a frame never changes once made.
 * Because every field is a String, the whole object stays Serializable for the intent extra.
 */
public class HomeFrameEntity implements Serializable {

    /**
     * Nothing here checks for null; each getter hands back exactly what was passed in.
     */
    private final String id;
    private final String name;
    private final String type;
    private final String channelType;
    private final String colType;
    private final String commonType;

    /**
     * Arguments run in field order, and all are String, so swapping two compiles silently and
     * mislabels the frame.
     */
    public HomeFrameEntity(String id, String name, String type, String channelType, String colType, String commonType) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.channelType = channelType;
        this.colType = colType;
        this.commonType = commonType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getColType() {
        return colType;
    }

    public String getCommonType() {
        return commonType;
    }
}
