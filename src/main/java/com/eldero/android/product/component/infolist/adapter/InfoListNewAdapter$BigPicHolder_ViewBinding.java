/*
 * Stores the title and time TextViews and the image view of a BigPicHolder, each found by id in
 * the row view and checked for type. unbind gives up the target and clears the three fields, so
 * the holder keeps no view references afterwards.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$BigPicHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.BigPicHolder target;

  public InfoListNewAdapter$BigPicHolder_ViewBinding(InfoListNewAdapter.BigPicHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.BigPicHolder target = this.target;
    // Throws on a second call because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
    target.timeTv = null;
  }
}
