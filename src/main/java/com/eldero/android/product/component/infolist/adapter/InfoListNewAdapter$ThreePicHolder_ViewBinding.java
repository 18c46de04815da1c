/*
 * Attaches InfoListNewAdapter.ThreePicHolder's title, time and source texts and its three image
 * views to an item view, and nulls them all on unbind. Every id is required and must have the
 * stated class, or construction throws, so a layout without any one of the image views cannot be
 * bound.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$ThreePicHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.ThreePicHolder target;

  public InfoListNewAdapter$ThreePicHolder_ViewBinding(InfoListNewAdapter.ThreePicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    // The ids imageView1 to imageView3 map in order to the fields mImageView1 to mImageView3.
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.ThreePicHolder target = this.target;
    // Only the first unbind clears the fields; a later one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
  }
}
