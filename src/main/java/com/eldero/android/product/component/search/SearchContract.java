package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

/**
 * 搜索页面契约类
 */

public class SearchContract {

    public interface SearchView extends BaseView {

        void onHistoryLoaded(List<SearchHistoryBean> list);

        void onHistoryAdded(SearchHistoryBean bean);

        /**
         * position echoes the one passed to search or searchJmp and tells which result list to
         * update.
         */
        void onSearchResult(List<InfoBean> results, int position);

        void onSearchError(int position);

        void onEmpty();

        default void onSearchCleared() {
        }

    }

}
