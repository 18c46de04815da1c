/*
 * Connects ten view fields of a MineFragment to views found by id under the given root view, and
 * disconnects them again. The constructor must run after the layout is inflated. unbind should run
 * once those views are gone, so that the fragment keeps no references to them.
 */
package com.eldero.android.product.component.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when an id is missing or the
        // view has another type, so the layout must contain all ten ids with these widget types.
        target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.home_right_logout, "field 'logoutBtn'", Button.class);
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.mine_user_avatar, "field 'avatarImg'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.home_right_user_name, "field 'userNameTv'", TextView.class);
        target.avatarLinear = Utils.findRequiredViewAsType(source, R.id.user_avatar_linear, "field 'avatarLinear'", LinearLayout.class);
        target.subscribeTv = Utils.findRequiredViewAsType(source, R.id.mine_subscribe_tv, "field 'subscribeTv'", TextView.class);
        target.myfavorTv = Utils.findRequiredViewAsType(source, R.id.mine_myfavor_tv, "field 'myfavorTv'", TextView.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.mine_message_tv, "field 'messageTv'", TextView.class);
        target.offlineTv = Utils.findRequiredViewAsType(source, R.id.mine_offlinedownload_tv, "field 'offlineTv'", TextView.class);
        target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.mine_feedback_tv, "field 'feedbackTv'", TextView.class);
        target.settingTv = Utils.findRequiredViewAsType(source, R.id.mine_setting_tv, "field 'settingTv'", TextView.class);


    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Clearing target first makes unbind one-shot: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so this list must stay in step with the
        // constructor's list.
        target.logoutBtn = null;
        target.avatarImg = null;
        target.userNameTv = null;
        target.avatarLinear = null;
        target.subscribeTv = null;
        target.myfavorTv = null;
        target.messageTv = null;
        target.offlineTv = null;
        target.feedbackTv = null;
        target.settingTv = null;

    }
}
