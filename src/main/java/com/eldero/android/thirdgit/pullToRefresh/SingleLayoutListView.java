/*
 * Re-exposes the product widget's pull-to-refresh list in this package, so code that names this
 * class gets the same behaviour.
 */
package com.eldero.android.thirdgit.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

/** The product's pull-to-refresh list under the old screens' name. */
public class SingleLayoutListView extends com.eldero.android.product.widget.SingleLayoutListView {

    /**
     * Only the two-argument constructor is offered, which is the one used when the view is
     * inflated from a layout.
     */
    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
