/*
 * Finds the avatar, name and setting views of a user-row holder by id and assigns them to the
 * holder, throwing in the constructor if any is missing or has another type. unbind nulls the same
 * three fields, so the holder's views must not be used afterwards.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

/**
 * Binds UserHolder's avatar, name and setting views.
 */
public class MineUserAdapter$UserHolder_ViewBinding implements Unbinder {
    private MineUserAdapter.UserHolder target;

    /**
     * Marked for the main thread, where view lookups belong.
     */
    @UiThread
    public MineUserAdapter$UserHolder_ViewBinding(MineUserAdapter.UserHolder target, View source) {
        this.target = target;

        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.mine_user_avatar_iv, "field 'avatarIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.mine_user_name_tv, "field 'nameTv'", TextView.class);
        target.settingIv = Utils.findRequiredViewAsType(source, R.id.mine_user_setting_iv, "field 'settingIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        MineUserAdapter.UserHolder target = this.target;
        // Only one unbind is allowed; a second one finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarIv = null;
        target.nameTv = null;
        target.settingIv = null;
    }
}
