/*
 * Looks up SearchHistoryAdapter's holder title text and delete icon by id and assigns them,
 * throwing in the constructor if either is missing or of another type. unbind nulls both, once
 * only.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SearchHistoryAdapter$MyHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.MyHolder target;

  public SearchHistoryAdapter$MyHolder_ViewBinding(SearchHistoryAdapter.MyHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_history_tv, "field 'titleTv'", TextView.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.item_delete_iv, "field 'deleteIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryAdapter.MyHolder target = this.target;
    // A repeated unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.deleteIv = null;
  }
}
