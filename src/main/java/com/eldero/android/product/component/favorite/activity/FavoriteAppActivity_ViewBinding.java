/*
 * Fills FavoriteAppActivity's top bar, RecyclerView and SmartRefreshLayout fields from its
 * inflated layout when built; unbind nulls all three and drops the target, so a second unbind
 * throws.
 */
package com.eldero.android.product.component.favorite.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavoriteAppActivity_ViewBinding implements Unbinder {
  private FavoriteAppActivity target;

  public FavoriteAppActivity_ViewBinding(FavoriteAppActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent or
    // the view has another type, so construction fails before later fields are set.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.favoriteRv = Utils.findRequiredViewAsType(source, R.id.favorite_rv, "field 'favoriteRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.favorite_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.favoriteRv = null;
    target.refreshLayout = null;
  }
}
