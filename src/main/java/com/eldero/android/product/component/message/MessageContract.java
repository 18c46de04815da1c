/*
 * Declares the callbacks MessagePresenter uses to drive MessageActivity: replace rows after a
 * refresh, append after a page load, and report empty or failed loads.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class MessageContract {

    public interface MessageView extends BaseView {

        void showRefreshList(List<InfoBean> infoBeanList);

        void showMoreList(List<InfoBean> infoBeanList);


        void showEmpty();

        void showLoadError();
    }
}
