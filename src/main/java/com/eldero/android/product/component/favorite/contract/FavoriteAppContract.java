/*
 * Groups the view contract of the favourite-apps screen, whose view receives the parsed app list
 * through showApps.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public class FavoriteAppContract {
    public interface AppListView extends BaseView {
        void showApps(List<LightAppBean> list);
    }
}
