/*
 * Binds the group login screen's top bar, account and password fields, and login button from
 * source into the target. unbind clears them. This screen binds no register or change-password
 * links.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserGroupLogin_ViewBinding implements Unbinder {
  private UserGroupLogin target;

  public UserGroupLogin_ViewBinding(UserGroupLogin target, View source) {
    this.target = target;

    // Construction throws an IllegalStateException naming the field if an id is missing or its
    // view has another type.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserGroupLogin target = this.target;
    // Only the first unbind is allowed; a later one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views for collection.
    target.mTopToolBar = null;
    target.accountEdit = null;
    target.passwordEdit = null;
    target.loginBtn = null;
  }
}
