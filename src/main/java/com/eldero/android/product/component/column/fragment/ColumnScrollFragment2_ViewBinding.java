/*
 * Binds the tab strip and pager of ColumnScrollFragment2 from the inflated layout, and clears both
 * again on unbind. The constructor fails if either id is missing or has another view type. unbind
 * may run only once, because a second call finds target already null and throws.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnScrollFragment2_ViewBinding implements Unbinder {
  private ColumnScrollFragment2 target;

  public ColumnScrollFragment2_ViewBinding(ColumnScrollFragment2 target, View source) {
    this.target = target;

    target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", TabLayout.class);
    target.columnVp = Utils.findRequiredViewAsType(source, R.id.column_vp, "field 'columnVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ColumnScrollFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnTl = null;
    target.columnVp = null;
  }
}
