/*
 * Groups the view contract of the favourites list: showInfos receives the items, and showEmptyView
 * is redeclared from BaseView.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class FavoriteInfoContract {
    public interface InfoListView extends BaseView {
        void showInfos(List<InfoBean> list);

        @Override
        void showEmptyView();
    }
}
