/*
 * Declares the view side of the personal-center screen: MinePresenter pushes the user profile, the
 * three fund, social-security and tax figures, favourite light apps and a new avatar address
 * through MineView.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;

import java.util.List;

public class MineContract {

    public interface MineView extends BaseView {

        void showUserInfo(UserInfoBean userInfo);

        void showCounts(String providentFund, String socialSecurity, String tax);

        void showLightApps(List<LightAppBean> rows);

        void showAvatar(String avatarUrl);
    }

}
