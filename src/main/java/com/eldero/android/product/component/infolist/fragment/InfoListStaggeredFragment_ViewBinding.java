/*
 * Fills InfoListStaggeredFragment's waterfall list, top prompt, search bar, progress bar and
 * no-data text from its layout, and clears them on unbind. The list comes from R.id.waterfall_list
 * as a WaterfallListView rather than from the infolist id. Each lookup throws if its view is
 * missing or of another class.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.product.widget.waterfall.WaterfallListView;

public class InfoListStaggeredFragment_ViewBinding implements Unbinder {
  private InfoListStaggeredFragment target;

  public InfoListStaggeredFragment_ViewBinding(InfoListStaggeredFragment target, View source) {
    this.target = target;

    target.infoLv = Utils.findRequiredViewAsType(source, R.id.waterfall_list, "field 'infoLv'", WaterfallListView.class);
    target.listtopmessage = Utils.findRequiredViewAsType(source, R.id.list_topmessage, "field 'listtopmessage'", TopPromptMessage.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListStaggeredFragment target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLv = null;
    target.listtopmessage = null;
    target.searchRl = null;
    target.infoPb = null;
    target.nodataTv = null;
  }
}
