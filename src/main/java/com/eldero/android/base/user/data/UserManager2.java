package com.eldero.android.base.user.data;

import android.content.Context;
import android.os.Handler;

import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

/**
 * The old screens' user store over the product's UserModel: the same stored user and the same
 * requests, so the product sees who signed in here. Answers go to the handler given.
 */
public class UserManager2 {
    protected final Context context;
    protected final Handler handler;
    protected final UserModel model = new UserModel();

    public UserManager2(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** The signed-in user, or null when nobody is. */
    public UserInfo getUserInfo() {
        UserInfoBean bean = model.loadCurrentUser();
        return bean == null ? null : new UserInfo(bean);
    }
}
