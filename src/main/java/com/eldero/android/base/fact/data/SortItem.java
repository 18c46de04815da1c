/*
 * An immutable pair of strings, used as each category radio button's tag and carried between
 * screens inside an ArrayList in a Bundle, which is why it is Serializable.
 */
package com.eldero.android.base.fact.data;

import java.io.Serializable;

/** A fact-report category as fact_sorts.do gives it: a numeric id and a name. */
public class SortItem implements Serializable {
    private final String id;
    private final String name;

    public SortItem(String id, String name) {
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
