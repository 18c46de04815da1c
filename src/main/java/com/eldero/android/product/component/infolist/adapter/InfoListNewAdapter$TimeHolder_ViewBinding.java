/*
 * Fills InfoListNewAdapter.TimeHolder's title, time and source text views from an item view and
 * clears them on unbind. It has no image views, and each lookup throws if its TextView is missing.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$TimeHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.TimeHolder target;

  public InfoListNewAdapter$TimeHolder_ViewBinding(InfoListNewAdapter.TimeHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.TimeHolder target = this.target;
    // A repeat unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
