/*
 * Declares the view callbacks the column presenter drives: showResources for shown lists,
 * showSubResources for other lists.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * @类介绍：栏目请求页面基础类
 */

public class ColumnContract {


    public interface ColumnView extends BaseView {

        void showResources(List<ResourceBean> beans);

        void showSubResources(List<ResourceBean> beans);


    }
}
