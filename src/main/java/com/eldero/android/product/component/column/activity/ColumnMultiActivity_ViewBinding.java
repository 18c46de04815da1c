/*
 * Binds ColumnMultiActivity's mTopToolBar to the required top_toolbar view in the given root and
 * releases it on unbind. The constructor throws if that view is absent or is not a JmTopBar, and a
 * repeated unbind throws IllegalStateException.
 */
package com.eldero.android.product.component.column.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ColumnMultiActivity_ViewBinding implements Unbinder {
  private ColumnMultiActivity target;

  public ColumnMultiActivity_ViewBinding(ColumnMultiActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  public void unbind() {
    ColumnMultiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
