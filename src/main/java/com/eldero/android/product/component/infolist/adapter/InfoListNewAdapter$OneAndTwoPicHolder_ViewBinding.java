/*
 * Binds InfoListNewAdapter.OneAndTwoPicHolder's text fields and its one large and two small image
 * views to an item view, and releases them on unbind. The constructor must run with a view whose
 * layout has all six ids. Any missing or wrongly typed view throws at once.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$OneAndTwoPicHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.OneAndTwoPicHolder target;

  public InfoListNewAdapter$OneAndTwoPicHolder_ViewBinding(InfoListNewAdapter.OneAndTwoPicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    // All three image lookups are required, so the layout must contain bigimage, small1 and small2
    // together.
    target.bigImageView = Utils.findRequiredViewAsType(source, R.id.bigimage, "field 'bigImageView'", ImageView.class);
    target.smallOneIv = Utils.findRequiredViewAsType(source, R.id.small1, "field 'smallOneIv'", ImageView.class);
    target.smallTwoIv = Utils.findRequiredViewAsType(source, R.id.small2, "field 'smallTwoIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.OneAndTwoPicHolder target = this.target;
    // A repeat unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.bigImageView = null;
    target.smallOneIv = null;
    target.smallTwoIv = null;
  }
}
