/*
 * Connects the search screen to the locally stored search history and to the remote search.
 * History methods work directly and synchronously on the SearchHistoryBeanDao from AppInitializer.
 * search and searchJmp build a request with SearchApi, run it until the activity's DESTROY event,
 * parse the reply with SearchResultParser and report back to the view. Each view call is skipped
 * when getView() is null, so work that finishes after the view is detached has no visible effect.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.component.infolist.InfoBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/**
 * 搜索页面逻辑控制器
 */

public class SearchPresenter extends BasePresenter<SearchContract.SearchView, ActivityEvent> {

    /**
     * One SearchApi instance serves both search methods.
     */
    private SearchApi api = new SearchApi();

    /**
     * Deletes only the stored record; the view is not notified.
     */
    public void deleteHistory(SearchHistoryBean bean) {
        AppInitializer.getInstance().getSearchHistoryBeanDao().delete(bean);
    }

    /**
     * Looks up an exact keyword match with unique(). Because records are inserted here only when
     * none exists, a keyword is stored at most once. Searching the same keyword again changes
     * nothing, and its stored time is not updated.
     */
    public void saveHistory(final String keyword) {
        SearchHistoryBean bean = AppInitializer.getInstance().getSearchHistoryBeanDao().queryBuilder()
                .where(SearchHistoryBeanDao.Properties.Keyword.eq(keyword))
                .build()
                .unique();
        // A new keyword is stored with the current time and then handed to the view to show at the
        // top of the list.
        if (bean == null) {
            SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
            searchHistoryBean.setKeyword(keyword);
            searchHistoryBean.setTime(System.currentTimeMillis());
            AppInitializer.getInstance().getSearchHistoryBeanDao().insert(searchHistoryBean);
            if (getView() != null) {
                getView().onHistoryAdded(searchHistoryBean);
            }

        }
    }
    /**
     * position passes back unchanged through onSearchResult or onSearchError so the view knows
     * which list the reply belongs to. The request is tied to getLifecycleProvider() with ActivityEvent.DESTROY.
     */
    public void search(String keyword,String resourceId,String total,int position){
        api.requestSearch(keyword,resourceId,total)
                .execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        SearchResultParser parser = new SearchResultParser();
                        List<InfoBean> results = parser.parseResult(response);
                        // An empty result is reported as an error, the same as a failed request.
                        // The parser returns an empty list for a server message, a reply without
                        // items, or unparsable JSON.
                        if (results != null && results.size() > 0) {
                            if (getView() != null) {
                                getView().onSearchResult(results, position);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onSearchError(position);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().onSearchError(position);
                        }
                    }
                });
    }
    /**
     * Same flow as search, including the position echo, but uses the request from
     * requestSearchJmp.
     */
    public void searchJmp(String keyword,String resourceId,String total,int position){
        api.requestSearchJmp(keyword,resourceId,total)
                .execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        SearchResultParser parser = new SearchResultParser();
                        List<InfoBean> results = parser.parseResult(response);
                        if (results != null && results.size() > 0) {
                            if (getView() != null) {
                                getView().onSearchResult(results, position);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onSearchError(position);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().onSearchError(position);
                        }
                    }
                });
    }


    /**
     * Loads all records, newest first by stored time.
     */
    public void loadHistory() {
        //查询搜索记录
        List<SearchHistoryBean> searchHistoryBeans = AppInitializer.getInstance().getSearchHistoryBeanDao().queryBuilder()
                .orderDesc(SearchHistoryBeanDao.Properties.Time)
                .build()
                .list();
        // No records gives onEmpty instead of onHistoryLoaded with an empty list.
        if (searchHistoryBeans != null && searchHistoryBeans.size() > 0) {
            if (getView() != null) {
                getView().onHistoryLoaded(searchHistoryBeans);
            }
        } else {
            if (getView() != null) {
                getView().onEmpty();
            }
        }
    }

    /**
     * Deletes all history records, then tells the view the list is empty.
     */
    public void clearHistory(){
        // Removes every history record from the store. The view updates its own list when onEmpty
        // arrives.
        AppInitializer.getInstance().getSearchHistoryBeanDao().deleteAll();
        if(getView()!=null){
            getView().onEmpty();
        }
    }
}
