/*
 * Binds the fragment's five view fields from the inflated root by id, and clears them again on
 * unbind.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class ColumnManagerDialogFragment_ViewBinding implements Unbinder {
  private ColumnManagerDialogFragment fragment;

  /**
   * Each lookup fails when the id is missing from source or the view has the wrong type. The
   * quoted field name is used in that error.
   */
  public ColumnManagerDialogFragment_ViewBinding(ColumnManagerDialogFragment fragment,
      View source) {
    this.fragment = fragment;
    fragment.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_channel_rv, "field 'mineRv'", RecyclerView.class);
    fragment.moreRv = Utils.findRequiredViewAsType(source, R.id.more_rv, "field 'moreRv'", RecyclerView.class);
    fragment.closeIv = Utils.findRequiredViewAsType(source, R.id.manager_close_iv, "field 'closeIv'", ImageView.class);
    fragment.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", JmRoundTextView.class);
    fragment.columnHintTv = Utils.findRequiredViewAsType(source, R.id.my_column_hint_tv, "field 'columnHintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ColumnManagerDialogFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mineRv = null;
    fragment.moreRv = null;
    fragment.closeIv = null;
    fragment.editTv = null;
    fragment.columnHintTv = null;
  }
}
