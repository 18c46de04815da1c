/*
 * Assigns SingleInfoFragment's loading spinner, web view container and no-data text from the
 * source view by id, failing at construction when one is absent or of the wrong class. unbind
 * clears all three fields and works only once, so the fragment must not touch these views
 * afterwards.
 */
package com.eldero.android.product.component.singleinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SingleInfoFragment_ViewBinding implements Unbinder {
  private SingleInfoFragment target;

  public SingleInfoFragment_ViewBinding(SingleInfoFragment target, View source) {
    this.target = target;

    target.content_progressbar = Utils.findRequiredViewAsType(source, R.id.content_progressbarloading, "field 'content_progressbar'", ProgressBar.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleInfoFragment target = this.target;
    // The second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_progressbar = null;
    target.mLinearLayout = null;
    target.nodataTv = null;
  }
}
