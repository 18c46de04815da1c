/*
 * Declares what the home screen's view must accept: the channel's columns, the banjian list and
 * the work list, each delivered through its own method.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.appproject.banjian.BanjianBean;
import com.eldero.android.product.appproject.workguide.WorkListBean;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class HomeContract {
    public interface HomeView extends BaseView {
        void showColumns(List<ResourceBean> beans);

        void showBanjian(List<BanjianBean> list);

        void showWorks(List<WorkListBean> list);
    }
}
