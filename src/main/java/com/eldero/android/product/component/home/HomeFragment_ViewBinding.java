/*
 * Connects HomeFragment's two view fields to the views with matching ids under the given root,
 * failing if either view is missing or has the wrong type. unbind nulls both fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.eldero.android.product.component.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
  }
}
