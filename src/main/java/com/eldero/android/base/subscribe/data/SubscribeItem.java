/*
 * An immutable pair of id and name, both set once in the constructor; nothing here checks either
 * for null or empty.
 */
package com.eldero.android.base.subscribe.data;

/**
 * A subscription class (订阅分类): its id and name.
 */
public class SubscribeItem {

    private final String id;
    private final String name;

    public SubscribeItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
