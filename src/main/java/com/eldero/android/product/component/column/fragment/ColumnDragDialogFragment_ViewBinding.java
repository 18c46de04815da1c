/*
 * Binds ColumnDragDialogFragment's mRecy and manager_close_iv to the views with ids recy and
 * manager_close_iv inside source, and unbind clears them again. The constructor needs a source
 * that already holds both views, because a missing id or a view of another type throws at once and
 * names the field.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnDragDialogFragment_ViewBinding implements Unbinder {
  private ColumnDragDialogFragment target;

  public ColumnDragDialogFragment_ViewBinding(ColumnDragDialogFragment target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.manager_close_iv = Utils.findRequiredViewAsType(source, R.id.manager_close_iv, "field 'manager_close_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ColumnDragDialogFragment target = this.target;
    // The target is dropped on the first call, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;
    target.manager_close_iv = null;
  }
}
