/*
 * SingleLayoutListView under another name, adding only a lower-case-o listener setter.
 */
package com.eldero.android.thirdgit.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

/** The product's pull-to-refresh list under the old name (its header is row 0). */
public class PushRefreshListView extends com.eldero.android.product.widget.SingleLayoutListView {

    public PushRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setonRefreshListener(PullRefreshListener listener) {
        // canRefresh starts false, so setting a listener alone would never let the pull gesture
        // work.
        setCanRefresh(true);
        setOnRefreshListener(listener);
    }
}
