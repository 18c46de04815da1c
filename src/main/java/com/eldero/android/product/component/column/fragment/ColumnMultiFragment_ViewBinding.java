/*
 * Looks up the RecyclerView, TextView and ProgressBar with ids column_rv, column_nodata_tv and
 * column_progressbar in source, and stores them in ColumnMultiFragment's columnRv, nodataTv and
 * columnPb. Each lookup throws when its id is absent or the view has another type, so the layout
 * must hold all three. unbind sets the three fields to null and forgets the target, and calling it
 * again throws.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnMultiFragment_ViewBinding implements Unbinder {
  private ColumnMultiFragment target;

  public ColumnMultiFragment_ViewBinding(ColumnMultiFragment target, View source) {
    this.target = target;

    target.columnRv = Utils.findRequiredViewAsType(source, R.id.column_rv, "field 'columnRv'", RecyclerView.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.column_nodata_tv, "field 'nodataTv'", TextView.class);
    target.columnPb = Utils.findRequiredViewAsType(source, R.id.column_progressbar, "field 'columnPb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ColumnMultiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnRv = null;
    target.nodataTv = null;
    target.columnPb = null;
  }
}
