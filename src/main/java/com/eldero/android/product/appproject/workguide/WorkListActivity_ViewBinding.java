/*
 * Binds the list screen's top bar, refresh layout and RecyclerView to the activity's fields by id,
 * and unbind nulls them again. A second unbind throws IllegalStateException because the first one
 * cleared target.
 */
package com.eldero.android.product.appproject.workguide;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkListActivity_ViewBinding implements Unbinder {
  private WorkListActivity target;

  public WorkListActivity_ViewBinding(WorkListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException here, naming the
    // field.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mJmTopBar'", JmTopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJmTopBar = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
