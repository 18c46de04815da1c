/*
 * Binds WorkNextActivity's toolbar, photo view, scroll view and text view fields to views looked
 * up by id in source, and clears them again in unbind.
 */
package com.eldero.android.product.appproject.workguide;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.photoview.PhotoView;

public class WorkNextActivity_ViewBinding implements Unbinder {
  private WorkNextActivity target;

  public WorkNextActivity_ViewBinding(WorkNextActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing or
    // the view has a different type.
    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mJmTopBar'", JmTopBar.class);
    target.lctImageIv = Utils.findRequiredViewAsType(source, R.id.lct_iamge_iv, "field 'lctImageIv'", PhotoView.class);
    target.wordsSv = Utils.findRequiredViewAsType(source, R.id.words_sv, "field 'wordsSv'", ScrollView.class);
    target.wordsTv = Utils.findRequiredViewAsType(source, R.id.words_tv, "field 'wordsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkNextActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJmTopBar = null;
    target.lctImageIv = null;
    target.wordsSv = null;
    target.wordsTv = null;
  }
}
