/*
 * Binds the first phone registration screen's phone field, send-code button and top bar from
 * source into the target. unbind clears them again.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserPhoneRegisterOne_ViewBinding implements Unbinder {
  private UserPhoneRegisterOne target;

  public UserPhoneRegisterOne_ViewBinding(UserPhoneRegisterOne target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the id is absent or its view is not a
    // JmEditText.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.user_register_phone, "field 'phoneEdit'", JmEditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.user_sendcode_btn, "field 'sendCodeBtn'", Button.class);
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  public void unbind() {
    UserPhoneRegisterOne target = this.target;
    // unbind may run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the screen must not touch these fields.
    target.phoneEdit = null;
    target.sendCodeBtn = null;
    target.mTopToolBar = null;
  }
}
