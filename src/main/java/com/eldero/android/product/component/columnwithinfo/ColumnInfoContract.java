/*
 * Declares the callbacks the column-with-info screen gets from its presenter: column resources,
 * info lists, banner state and load errors.
 */
package com.eldero.android.product.component.columnwithinfo;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class ColumnInfoContract {

    public interface ColumnInfoView extends BaseView {

        void showResources(List<ResourceBean> beanList);

        void showInfos(List<InfoBean> infos);

        void showBannerInfos(List<InfoBean> infos);

        void showNoBanner();

        void showBottomInfos(List<InfoBean> infos);

        void showColumnInfos(List<InfoBean> infos);

        void showLoadError();

    }
}
