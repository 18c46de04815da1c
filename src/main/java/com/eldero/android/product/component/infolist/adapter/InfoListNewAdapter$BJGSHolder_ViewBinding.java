/*
 * Fills the title TextView field of a BJGSHolder from the given row view and clears it again on
 * unbind. unbind nulls the stored target before clearing the field, so calling it a second time
 * throws IllegalStateException.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$BJGSHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.BJGSHolder target;

  public InfoListNewAdapter$BJGSHolder_ViewBinding(InfoListNewAdapter.BJGSHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.BJGSHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
