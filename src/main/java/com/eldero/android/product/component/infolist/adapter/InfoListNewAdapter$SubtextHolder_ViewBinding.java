/*
 * Links InfoListNewAdapter.SubtextHolder's title, content and time text views to an item view, and
 * drops them on unbind. Unlike the other holders, it has a content text and no source view. Each
 * view is required and must be a TextView.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$SubtextHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.SubtextHolder target;

  public InfoListNewAdapter$SubtextHolder_ViewBinding(InfoListNewAdapter.SubtextHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_content, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.SubtextHolder target = this.target;
    // After the first unbind, target is null and a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
