/*
 * Wraps findViewById with an unchecked cast to the view type the call site expects.
 */
package com.eldero.android.product.utils;

import android.view.View;

/**
 * Finds a child view by id, typed as the caller needs.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View parent, int id) {
        // A wrong expected type fails with a ClassCastException at the caller's assignment. A
        // missing id gives null.
        return (T) parent.findViewById(id);
    }
}
