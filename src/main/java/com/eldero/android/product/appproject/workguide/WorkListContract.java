/*
 * Declares the view callbacks the list presenter uses: one replaces the shown list and the other
 * appends a further page.
 */
package com.eldero.android.product.appproject.workguide;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class WorkListContract {

    public interface WorkListView extends BaseView {

        void showWorkList(List<WorkListBean> workBeans);

        void appendWorkList(List<WorkListBean> workBeans);
    }
}
