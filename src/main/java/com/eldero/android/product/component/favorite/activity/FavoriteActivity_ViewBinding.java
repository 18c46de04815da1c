/*
 * Fills FavoriteActivity's top bar and list fields from its inflated layout when built, and nulls
 * them on unbind, which works once because the held target is cleared.
 */
package com.eldero.android.product.component.favorite.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the quoted field.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'mListView'", SingleLayoutListView.class);
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.mListView = null;
  }
}
