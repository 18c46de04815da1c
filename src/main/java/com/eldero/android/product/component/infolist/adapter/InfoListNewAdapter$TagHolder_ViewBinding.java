/*
 * Binds the title, time, image and tag views of InfoListNewAdapter.TagHolder from an item view,
 * and clears them on unbind. The tag is a TextView at item_tag, and the holder has no source view.
 * Each lookup throws if its view is absent or of another class.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$TagHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.TagHolder target;

  public InfoListNewAdapter$TagHolder_ViewBinding(InfoListNewAdapter.TagHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'tagTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.TagHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.mImageView = null;
    target.tagTv = null;
  }
}
