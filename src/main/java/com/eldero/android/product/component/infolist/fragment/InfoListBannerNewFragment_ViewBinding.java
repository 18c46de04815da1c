/*
 * Sets the refresh layout, RecyclerView, top prompt, progress bar, no-data text, search bar and
 * toolbar fields of InfoListBannerNewFragment from its layout, and clears all seven on unbind.
 * Each lookup takes an id and a class and throws if the view is missing or of another class. The
 * fields can only be used between construction and unbind.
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
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoListBannerNewFragment_ViewBinding implements Unbinder {
  private InfoListBannerNewFragment target;

  public InfoListBannerNewFragment_ViewBinding(InfoListBannerNewFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    target.listtopmessage = Utils.findRequiredViewAsType(source, R.id.list_topmessage, "field 'listtopmessage'", TopPromptMessage.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    // The view at R.id.toolbar must be a HomeToolBar or a subclass of it, or this lookup throws.
    target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", HomeToolBar.class);
  }

  @Override
  public void unbind() {
    InfoListBannerNewFragment target = this.target;
    // Nulling target first means a second unbind fails here and leaves the already cleared fields
    // alone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.infoRv = null;
    target.listtopmessage = null;
    target.infoPb = null;
    target.nodataTv = null;
    target.searchRl = null;
    target.mHomeToolBar = null;
  }
}
