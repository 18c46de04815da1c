/*
 * Extends SubscribeItem with two values fixed at construction: the parent class's name and whether
 * child classes exist. id and name pass straight to the SubscribeItem constructor. Nothing can
 * change after creation, because both fields are final and have no setters.
 */
package com.eldero.android.application.model.entity;

import com.eldero.android.base.subscribe.data.SubscribeItem;

/**
 * A class of the subscription tree as TransSubscribeActivity lists it: the name of the class above it, and
 * whether it has classes below it (else it holds columns).
 */
public class SubscribeEntity extends SubscribeItem {

    private final String parentName;
    private final boolean hasChild;

    public SubscribeEntity(String id, String name, String parentName, boolean hasChild) {
        super(id, name);
        this.parentName = parentName;
        this.hasChild = hasChild;
    }

    public String getParentName() {
        return parentName;
    }

    public boolean hasChild() {
        return hasChild;
    }
}
