/*
 * Assigns WorkNextListActivity's toolbar, content container and no-data text fields from views
 * found by id in source, and nulls them in unbind.
 */
package com.eldero.android.product.appproject.workguide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class WorkNextListActivity_ViewBinding implements Unbinder {
  private WorkNextListActivity target;

  public WorkNextListActivity_ViewBinding(WorkNextListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected type, and the
    // message names the quoted field.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mJmTopBar'", JmTopBar.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.home_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkNextListActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJmTopBar = null;
    target.ll_content = null;
    target.nodataTv = null;
  }
}
