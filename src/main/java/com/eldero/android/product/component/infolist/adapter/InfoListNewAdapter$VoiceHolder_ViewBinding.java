/*
 * Binds the title, time, audio icon, audio container, image and audio length views of
 * InfoListNewAdapter.VoiceHolder from an item view, and nulls them on unbind. Construction throws
 * if any of the six ids is missing or holds a view of another class.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$VoiceHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.VoiceHolder target;

  public InfoListNewAdapter$VoiceHolder_ViewBinding(InfoListNewAdapter.VoiceHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    // rl_iv_audio is looked up as a RelativeLayout, not an ImageView, so the layout must keep that
    // container type or this lookup throws.
    target.rl_iv_audio = Utils.findRequiredViewAsType(source, R.id.rl_iv_audio, "field 'rl_iv_audio'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.longtime = Utils.findRequiredViewAsType(source, R.id.audio_longtime, "field 'longtime'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.VoiceHolder target = this.target;
    // target becomes null on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.iv_audio = null;
    target.rl_iv_audio = null;
    target.mImageView = null;
    target.longtime = null;
  }
}
