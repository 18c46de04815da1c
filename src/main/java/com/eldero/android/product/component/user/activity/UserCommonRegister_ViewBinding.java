/*
 * Looks up the e-mail registration screen's top bar, e-mail, password, confirm and nickname
 * fields, and submit button in source, and stores them in the target. unbind reverses this. The
 * layout must carry every id below, or construction fails.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserCommonRegister_ViewBinding implements Unbinder {
  private UserCommonRegister target;

  public UserCommonRegister_ViewBinding(UserCommonRegister target, View source) {
    this.target = target;

    // Each binding searches only its own source view, so using top_toolbar in every screen's
    // layout causes no clash.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.user_register_email, "field 'emailEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
    target.confirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_confirm_password, "field 'confirmEdit'", JmEditText.class);
    target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.user_register_nickname, "field 'nicknameEdit'", JmEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserCommonRegister target = this.target;
    // Clearing this.target before the fields means a repeated unbind always hits the throw above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields from the screen sees null, so code that runs after
    // unbind must not touch the views.
    target.mTopToolBar = null;
    target.emailEdit = null;
    target.passwordEdit = null;
    target.confirmEdit = null;
    target.nicknameEdit = null;
    target.submitBtn = null;
  }
}
