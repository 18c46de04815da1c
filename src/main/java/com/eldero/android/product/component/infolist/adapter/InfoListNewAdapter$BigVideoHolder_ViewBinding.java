/*
 * Fills the title, time, source and video player fields of InfoListNewAdapter.BigVideoHolder from
 * an item view, and clears them again on unbind. Each lookup takes an id and a class and throws if
 * the view is missing or of another class, so the layout and these field types must change
 * together.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;
import com.eldero.android.product.R;

public class InfoListNewAdapter$BigVideoHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.BigVideoHolder target;

  public InfoListNewAdapter$BigVideoHolder_ViewBinding(InfoListNewAdapter.BigVideoHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.infolist_item_video, "field 'mVideo'", JZVideoPlayerStandard.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.BigVideoHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mVideo = null;
  }
}
