/*
 * Looks up the change-password screen's top bar, account field, code field and send-code button,
 * the two password fields, and the submit button, and stores them in the target. unbind clears
 * them again. Construction throws if the screen's layout lacks any of these ids.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserCommonUpdatePass_ViewBinding implements Unbinder {
  private UserCommonUpdatePass target;

  public UserCommonUpdatePass_ViewBinding(UserCommonUpdatePass target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    // The account field is looked up under user_loginname here, not under the user_login_account
    // id that the login screens use.
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_loginname, "field 'accountEdit'", JmEditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.user_register_code, "field 'codeEdit'", JmEditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.sendcode_btn, "field 'sendCodeBtn'", Button.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
    // The confirm field uses user_register_common_confirm_password, an id that differs from the
    // confirm fields on the register and phone screens. The layout must carry this exact id.
    target.passwordConfirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_common_confirm_password, "field 'passwordConfirmEdit'", JmEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserCommonUpdatePass target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the screen's references to its views once the bindings are
    // released.
    target.mTopToolBar = null;
    target.accountEdit = null;
    target.codeEdit = null;
    target.sendCodeBtn = null;
    target.passwordEdit = null;
    target.passwordConfirmEdit = null;
    target.submitBtn = null;
  }
}
