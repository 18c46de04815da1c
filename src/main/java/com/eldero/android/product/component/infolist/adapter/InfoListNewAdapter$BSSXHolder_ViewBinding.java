/*
 * Looks up the title and source TextViews inside a BSSXHolder's row view and stores them in the
 * holder. A missing id, or a view of another type, makes findRequiredViewAsType throw. unbind
 * nulls the target first and then both fields, so a second call throws IllegalStateException.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$BSSXHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.BSSXHolder target;

  public InfoListNewAdapter$BSSXHolder_ViewBinding(InfoListNewAdapter.BSSXHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.BSSXHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.sourceTv = null;
  }
}
