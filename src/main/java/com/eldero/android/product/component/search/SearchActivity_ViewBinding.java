/*
 * Binds the search screen's views into fields of SearchActivity and releases them again. The
 * constructor looks up each view by resource id inside source and stores it, cast to the declared
 * type, in the matching field of the activity. unbind() sets the same fields back to null and can
 * succeed only once per binding.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.SingleLayoutListView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs; null afterwards means the bindings are already
   * cleared.
   */
  private SearchActivity target;

  /**
   * source is the view tree searched for every id. Each lookup passes a field description so that,
   * if an id is missing or has the wrong view type, the exception says which field failed and
   * construction stops there.
   */
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancelTv, "field 'cancelTv'", TextView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", EditTextWithDelete.class);
    target.proRelLayout = Utils.findRequiredViewAsType(source, R.id.proRelLayout, "field 'proRelLayout'", LinearLayout.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'clearTv'", TextView.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'historyRv'", RecyclerView.class);
    target.zanwulishi=Utils.findRequiredViewAsType(source, R.id.zanwulishi, "field 'zanwulishi'", TextView.class);
    target.ll_jtyw = Utils.findRequiredViewAsType(source, R.id.ll_jtyw, "field 'll_jtyw'", LinearLayout.class);
    target.ll_tzgg = Utils.findRequiredViewAsType(source, R.id.ll_tzgg, "field 'll_tzgg'", LinearLayout.class);
    target.ll_zcjd = Utils.findRequiredViewAsType(source, R.id.ll_zcjd, "field 'll_zcjd'", LinearLayout.class);
    target.tv_zwjtyw = Utils.findRequiredViewAsType(source, R.id.tv_zwjtyw, "field 'tv_zwjtyw'", TextView.class);
    target.tv_zwtzgg = Utils.findRequiredViewAsType(source, R.id.tv_zwtzgg, "field 'tv_zwtzgg'", TextView.class);
    target.tv_zwzcjd = Utils.findRequiredViewAsType(source, R.id.tv_zwzcjd, "field 'tv_zwzcjd'", TextView.class);
    // The three result lists bind to list1, list2 and list3.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list1, "field 'listView'", SingleLayoutListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'listView2'", SingleLayoutListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.list3, "field 'listView3'", SingleLayoutListView.class);

    // These three containers bind to ll_more1, ll_more2 and ll_more3.
    target.ll_more1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'll_more1'", LinearLayout.class);
    target.ll_more2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'll_more2'", LinearLayout.class);
    target.ll_more3 = Utils.findRequiredViewAsType(source, R.id.ll_more3, "field 'll_more3'", LinearLayout.class);

  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind() call finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    // Drops every view reference so the activity no longer holds its views. This list must match
    // the fields set in the constructor.
    target.cancelTv = null;
    target.keywordEdit = null;
    target.proRelLayout = null;
    target.clearTv = null;
    target.historyLl = null;
    target.historyRv = null;
    target.zanwulishi = null;
    target.ll_jtyw = null;
    target.ll_tzgg = null;
    target.ll_zcjd = null;
    target.tv_zwjtyw = null;
    target.tv_zwtzgg = null;
    target.tv_zwzcjd = null;
    target.listView = null;
    target.listView2 = null;
    target.listView3 = null;

    target.ll_more1 = null;
    target.ll_more2 = null;
    target.ll_more3 = null;

  }
}
