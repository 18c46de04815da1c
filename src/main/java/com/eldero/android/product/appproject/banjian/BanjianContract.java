/*
 * Declares the two list callbacks the presenter calls: one replaces the rows, one appends a page.
 */
package com.eldero.android.product.appproject.banjian;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class BanjianContract {

    public interface BanjianView extends BaseView {

        void showList(List<BanjianBean> datas);

        void appendList(List<BanjianBean> datas);
    }
}
