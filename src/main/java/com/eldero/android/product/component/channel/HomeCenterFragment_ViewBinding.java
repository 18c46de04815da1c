/*
 * Binds HomeCenterFragment's five view fields to views found by id in the inflated layout, and
 * clears them on unbind.
 */
package com.eldero.android.product.component.channel;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;

public class HomeCenterFragment_ViewBinding implements Unbinder {
  private HomeCenterFragment target;

  /**
   * Each lookup fails with an exception naming the field if its id is missing or the view has
   * another type, so the layout must contain all five views.
   */
  public HomeCenterFragment_ViewBinding(HomeCenterFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.home_bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.homePb = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'homePb'", ProgressBar.class);
    target.reloadTv = Utils.findRequiredViewAsType(source, R.id.home_reload_tv, "field 'reloadTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", HomeToolBar.class);
  }

  @Override
  public void unbind() {
    HomeCenterFragment target = this.target;
    // A second unbind throws, because the target reference is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage-collected while the fragment itself lives on.
    target.mTabLayout = null;
    target.bottomLl = null;
    target.homePb = null;
    target.reloadTv = null;
    target.toolbar = null;
  }
}
