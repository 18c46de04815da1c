package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * View callbacks for info lists. The WithExtras variants carry banner rows with their image URLs
 * and titles, in the rows' order.
 */
public class InfoListContract {


        public interface InfoListView extends IView {
            void showInfos(List<InfoBean> infos);
            void showInfosWithExtras(List<InfoBean> infos, List<String> images, List<String> titles);
            void showRefreshedInfos(List<InfoBean> infos);
            void showRefreshedInfosWithExtras(List<InfoBean> infos, List<String> images, List<String> titles);

            void appendInfos(List<InfoBean> infos);

            void showMessage(String message);
            void showLoading();
            void hideLoading();
        }


}
