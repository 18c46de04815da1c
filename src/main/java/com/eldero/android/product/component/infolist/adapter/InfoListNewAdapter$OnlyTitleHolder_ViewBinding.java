/*
 * Finds the title and time TextViews by id in an OnlyTitleHolder's row view and stores them in its
 * fields. unbind clears both and nulls the target, which makes a repeated unbind throw
 * IllegalStateException.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$OnlyTitleHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.OnlyTitleHolder target;

  public InfoListNewAdapter$OnlyTitleHolder_ViewBinding(InfoListNewAdapter.OnlyTitleHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    // The only-title layout must contain the time id as well, or binding throws.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.OnlyTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
  }
}
