/*
 * Connects SettingActivity's view fields to views looked up by id in the given root, and clears
 * those fields again on unbind. Every lookup is required, so the constructor must run after the
 * layout holding these ids is inflated. unbind may run only once.
 */
package com.eldero.android.product.appproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, and the field
    // named in the string appears in the message. saveflow_bg and push_bg are bound to ids whose
    // names differ from the field names.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
    target.xiao = Utils.findRequiredViewAsType(source, R.id.xiao, "field 'xiao'", TextView.class);
    target.da = Utils.findRequiredViewAsType(source, R.id.da, "field 'da'", TextView.class);
    target.saveflow_bg = Utils.findRequiredViewAsType(source, R.id.saveflow_chooseimg, "field 'saveflow_bg'", ImageView.class);
    target.push_bg = Utils.findRequiredViewAsType(source, R.id.push_chooseimg, "field 'push_bg'", ImageView.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    target.logoutLine = Utils.findRequiredViewAsType(source, R.id.logout_line, "field 'logoutLine'", View.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared first, so a second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.mTopToolBar = null;
    target.zhong = null;
    target.xiao = null;
    target.da = null;
    target.saveflow_bg = null;
    target.push_bg = null;
    target.logoutTv = null;
    target.logoutLine = null;
  }
}
