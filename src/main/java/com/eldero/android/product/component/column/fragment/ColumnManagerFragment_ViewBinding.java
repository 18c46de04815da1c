/*
 * Fills ColumnManagerFragment's mineRv and moreRv from the RecyclerViews with ids mine_channel_rv
 * and more_rv in source, and throws if either is missing or of another type. unbind nulls both
 * fields and forgets the target, so only one unbind is allowed and a second one throws.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnManagerFragment_ViewBinding implements Unbinder {
  private ColumnManagerFragment target;

  public ColumnManagerFragment_ViewBinding(ColumnManagerFragment target, View source) {
    this.target = target;

    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_channel_rv, "field 'mineRv'", RecyclerView.class);
    target.moreRv = Utils.findRequiredViewAsType(source, R.id.more_rv, "field 'moreRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ColumnManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineRv = null;
    target.moreRv = null;
  }
}
