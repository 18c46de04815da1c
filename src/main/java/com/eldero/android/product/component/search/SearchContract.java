package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

/**
 * 搜索页面契约类
 */

public class SearchContract {

    public interface View2 extends BaseView {

        void onHistoryLoaded(List<SearchHistoryBean> list);

        void onHistoryAdded(SearchHistoryBean bean);

        /**
         * i echoes the position passed to search or searchJmp and tells which result list to
         * update.
         */
        void onSearchResult(List<InfoBean> results, int i);

        void onSearchError(int i);

        void onEmpty();

        default void onSearchCleared() {
        }

    }

}
