/*
 * Binds only the social login screen's top bar into the target; unbind clears it.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserSocialLogin_ViewBinding implements Unbinder {
  private UserSocialLogin target;

  public UserSocialLogin_ViewBinding(UserSocialLogin target, View source) {
    this.target = target;

    // Throws if top_toolbar is missing or is not a JmTopBar.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  public void unbind() {
    UserSocialLogin target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
