/*
 * Binds the phone login screen's top bar, account and password fields, register and
 * change-password links, and login button from source into the target. unbind clears them. Each id
 * must exist in the layout with the given view type, or the constructor throws.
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

public class UserPhoneLogin_ViewBinding implements Unbinder {
  private UserPhoneLogin target;

  public UserPhoneLogin_ViewBinding(UserPhoneLogin target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
    // registerBtn is looked up under user_register_txt here, whereas the account login screen
    // looks up a field of the same name under user_register_btn.
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.user_register_txt, "field 'registerBtn'", TextView.class);
    target.updatePassBtn = Utils.findRequiredViewAsType(source, R.id.user_updatepass_txt, "field 'updatePassBtn'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserPhoneLogin target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected while the screen object stays alive.
    target.mTopToolBar = null;
    target.accountEdit = null;
    target.passwordEdit = null;
    target.registerBtn = null;
    target.updatePassBtn = null;
    target.loginBtn = null;
  }
}
