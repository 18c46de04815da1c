/*
 * Connects the layout's views to the fields of an InfoListOldFragment and disconnects them again.
 * The constructor looks up each view by id in the given root and casts it to the field's type.
 * unbind clears the stored fragment first and then nulls each view field, so a second call throws
 * IllegalStateException.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoListOldFragment_ViewBinding implements Unbinder {
  private InfoListOldFragment target;

  public InfoListOldFragment_ViewBinding(InfoListOldFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from source or has another type, so the
    // layout must hold all six views.
    target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", HomeToolBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListOldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, which is what makes a repeated unbind hit the
    // check above.
    this.target = null;

    target.mHomeToolBar = null;
    target.refreshLayout = null;
    target.infoRv = null;
    target.searchRl = null;
    target.infoPb = null;
    target.nodataTv = null;
  }
}
