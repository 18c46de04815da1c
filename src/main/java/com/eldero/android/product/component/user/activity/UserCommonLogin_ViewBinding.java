/*
 * Looks up the account login screen's top bar, account and password fields, register and
 * change-password links, and login button in source, and stores them in the target's fields.
 * unbind later clears those fields. The constructor needs the screen's layout to be in place
 * already, and unbind may run only once.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserCommonLogin_ViewBinding implements Unbinder {
  private UserCommonLogin target;

  public UserCommonLogin_ViewBinding(UserCommonLogin target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing or the view is of another type. A layout change therefore fails here at once
    // rather than later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopBar'", JmTopBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.user_register_btn, "field 'registerBtn'", TextView.class);
    target.updateBtn = Utils.findRequiredViewAsType(source, R.id.user_updatepass_txt, "field 'updateBtn'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserCommonLogin target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the screen object lives on.
    target.mTopBar = null;
    target.accountEdit = null;
    target.passwordEdit = null;
    target.registerBtn = null;
    target.updateBtn = null;
    target.loginBtn = null;
  }
}
