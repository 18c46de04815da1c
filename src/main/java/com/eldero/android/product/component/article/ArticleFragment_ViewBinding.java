/*
 * Attaches the views of an article screen's layout to fields of an ArticleFragment and later
 * detaches them. The constructor runs once against the inflated root view and fills every field.
 * unbind clears them again when the fragment's view goes away, after which the fragment holds no
 * references to those views.
 */
package com.eldero.android.product.component.article;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private ArticleFragment target;

  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the layout or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.content_back, "field 'backBtn'", ImageView.class);
    target.voice_btn = Utils.findRequiredViewAsType(source, R.id.voice_btn, "field 'voice_btn'", ImageView.class);
    target.bg_btn = Utils.findRequiredViewAsType(source, R.id.bg_btn, "field 'bg_btn'", ImageView.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.content_comment, "field 'commentBtn'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.content_share, "field 'shareBtn'", ImageView.class);
    target.setFontBtn = Utils.findRequiredViewAsType(source, R.id.font_set, "field 'setFontBtn'", ImageView.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.content_collect, "field 'collectBtn'", ImageView.class);
    target.commentNumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentNumTxt'", TextView.class);
    target.commentR1 = Utils.findRequiredViewAsType(source, R.id.iscommentr1, "field 'commentR1'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
    target.color01 = Utils.findRequiredViewAsType(source, R.id.color01, "field 'color01'", RelativeLayout.class);
    target.color02 = Utils.findRequiredViewAsType(source, R.id.color02, "field 'color02'", RelativeLayout.class);
    target.color03 = Utils.findRequiredViewAsType(source, R.id.color03, "field 'color03'", RelativeLayout.class);
    target.color04 = Utils.findRequiredViewAsType(source, R.id.color04, "field 'color04'", RelativeLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
    target.content_progressbar = Utils.findRequiredViewAsType(source, R.id.content_progressbarloading, "field 'content_progressbar'", ProgressBar.class);
    // Bound as a ViewStub, a placeholder whose content exists only after it is inflated.
    target.videoVs = Utils.findRequiredViewAsType(source, R.id.video_viewstub, "field 'videoVs'", ViewStub.class);
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // A second unbind call throws instead of silently nulling an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder also drops its own reference to the fragment.
    this.target = null;

    // Nulling every field lets the destroyed view hierarchy be garbage collected while the
    // fragment instance lives on.
    target.backBtn = null;
    target.voice_btn = null;
    target.bg_btn = null;
    target.commentBtn = null;
    target.shareBtn = null;
    target.setFontBtn = null;
    target.collectBtn = null;
    target.commentNumTxt = null;
    target.commentR1 = null;
    target.mLinearLayout = null;
    target.ll_color = null;
    target.color01 = null;
    target.color02 = null;
    target.color03 = null;
    target.color04 = null;
    target.nodataTv = null;
    target.content_progressbar = null;
    target.videoVs = null;
  }
}
