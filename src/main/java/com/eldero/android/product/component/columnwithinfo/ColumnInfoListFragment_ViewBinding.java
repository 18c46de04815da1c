/*
 * Fills ColumnInfoListFragment's infoLv, infoPb, nodataTv and mHomeToolBar from the views with ids
 * infolist, info_progressbar, info_nodata_tv and toolbar in source. Each lookup checks the view's
 * type and throws with the field's name when the id is absent or the type differs, so the layout
 * must contain all four.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.SingleLayoutListView;

public class ColumnInfoListFragment_ViewBinding implements Unbinder {
  private ColumnInfoListFragment target;

  public ColumnInfoListFragment_ViewBinding(ColumnInfoListFragment target, View source) {
    this.target = target;

    target.infoLv = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'infoLv'", SingleLayoutListView.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
    target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", HomeToolBar.class);
  }

  @Override
  public void unbind() {
    ColumnInfoListFragment target = this.target;
    // unbind nulls all four fields and drops the target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLv = null;
    target.infoPb = null;
    target.nodataTv = null;
    target.mHomeToolBar = null;
  }
}
