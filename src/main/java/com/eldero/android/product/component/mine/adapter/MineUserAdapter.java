/*
 * Supplies a single-row vlayout section: the item count is always 1 and the layout helper is a
 * SingleLayoutHelper, so the header takes the full width. setUserInfo stores the name and avatar
 * address and rebinds. onBindViewHolder shows the name or the login prompt and loads the avatar as
 * a circle. Taps on the name, avatar and setting icon go to one UserClickListener, which is looked
 * up when the tap happens.
 */
package com.eldero.android.product.component.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.product.R;

/**
 * 个人信息：一行头像、用户名和设置入口。An empty name means logged out and shows "立即登录".
 */
public class MineUserAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private UserClickListener listener;
    /**
     * Starts empty, so a bind before setUserInfo shows the logged-out state.
     */
    private String name = "";
    private String avatarUrl = "";

    @Override
    public int getItemCount() {
        // Always one row, even when logged out; only the row's content changes.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_user_item, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserHolder userHolder = (UserHolder) holder;
        // Null is treated like empty, because setUserInfo stores whatever it is given.
        userHolder.nameTv.setText(name == null || name.isEmpty() ? "立即登录" : name);
        // Round avatar; the default avatar shows while loading, on failure and when logged out.
        Glide.with(userHolder.avatarIv.getContext())
                .load(avatarUrl == null || avatarUrl.isEmpty() ? null : avatarUrl)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.mine_user_avatar)
                        .error(R.drawable.mine_user_avatar)
                        .fallback(R.drawable.mine_user_avatar))
                .into(userHolder.avatarIv);
    }

    /**
     * Empty strings clear the header (logged out).
     */
    public void setUserInfo(String name, String avatarUrl) {
        // Nothing is trimmed, so a name made only of spaces is not empty and is shown as is.
        this.name = name;
        this.avatarUrl = avatarUrl;
        notifyDataSetChanged();
    }

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper on each call.
        return new SingleLayoutHelper();
    }

    class UserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mine_user_avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.mine_user_name_tv)
        TextView nameTv;
        @BindView(R.id.mine_user_setting_iv)
        ImageView settingIv;

        public UserHolder(View itemView) {
            super(itemView);
            // The views must be bound before the listeners below are attached to them, or those
            // fields would still be null.
            ButterKnife.bind(this, itemView);
            // The listener is read at tap time; taps before setListener are ignored.
            nameTv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUserInfoClick();
                }
            });
            avatarIv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAvatarClick();
                }
            });
            settingIv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSettingClick();
                }
            });
        }
    }

    public interface UserClickListener {
        void onUserInfoClick();

        void onAvatarClick();

        void onSettingClick();
    }
}
