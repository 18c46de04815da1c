/*
 * Connects BanjianActivity's three view fields to the views found by id in the given root, and
 * disconnects them again. Each lookup is required and typed, so a missing id or a view of another
 * class makes the constructor throw. unbind may run only once: it clears its target first, so a
 * second call throws IllegalStateException.
 */
package com.eldero.android.product.appproject.banjian;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BanjianActivity_ViewBinding implements Unbinder {
    private BanjianActivity target;

    public BanjianActivity_ViewBinding(BanjianActivity target, View source) {
        this.target = target;

        target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mJmTopBar'", JmTopBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BanjianActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJmTopBar = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;
    }
}
