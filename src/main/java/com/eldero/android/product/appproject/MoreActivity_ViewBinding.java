package com.eldero.android.product.appproject;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.ProgressWheel;
import com.eldero.android.product.widget.SingleLayoutListView;

/**
 * Binds MoreActivity's seven view fields from a root view and clears them again. The constructor
 * looks up each id in source and assigns the view to the matching field. unbind sets those fields
 * to null and drops the target. unbind works once only; a second call throws IllegalStateException
 * because the target is already gone.
 */
public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not found or the view has a different type; the
    // quoted field name is included in that error message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.morelist, "field 'listView'", SingleLayoutListView.class);
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", GridView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind call be detected by the
    // null check above.
    this.target = null;

    target.listView = null;
    target.im_top_back = null;
    target.tv_title = null;
    target.mygridview = null;
    target.info_nodata_tv = null;
    target.progressbar = null;
    target.emptyview = null;
  }
}
