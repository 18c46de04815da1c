/*
 * Drives the old-style info list of one fragment. loadInfos shows cached rows, loadTopInfos
 * fetches page 1 through the remote request, and loadMoreInfos appends later pages. All three bind
 * to the fragment's DESTROY event and check getView for null before they touch the view. The
 * answered set links them: once page 1 has come back for a resource, a cache result still in
 * flight is dropped, so it cannot cover fresher rows. Parsing and caching are shared with
 * InfoListPresenter through its collect method.
 */
package com.eldero.android.product.component.infolist;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The old-style list: the same infolist.do, asked of the remote portal
 * (InfoListModel.buildRemoteInfoListRequest). Cache and paging as in InfoListPresenter.
 */
public class InfoListOldPresenter extends BasePresenter<InfoListOldContract.InfoListOldView, FragmentEvent> {

    private InfoListModel model = new InfoListModel();
    private InfoListParser parser = new InfoListParser();
    /** Resources whose page 1 came from the server; a cache answer arriving later is not shown. */
    private final Set<String> answered = new HashSet<>();

    /** Cached rows; an empty cache leaves the view as it is. */
    @SuppressLint("CheckResult")
    public void loadInfos(String resourceId, int limit) {
        model.queryInfosByResource(resourceId, limit)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(infos -> {
                    // All four tests must pass. For example, a cache answer of 20 rows that
                    // arrives after loadTopInfos has succeeded for the same resource is ignored.
                    if (getView() != null && infos != null && !infos.isEmpty() && !answered.contains(resourceId)) {
                        getView().showInfos(infos);
                    }
                });
    }

    /** Page 1: rows replace the shown ones and the cache; no rows keeps what is shown. */
    public void loadTopInfos(String resourceId, int limit) {
        // An empty top id, order id and time with type "1" ask for the first page, and limit is
        // sent as text.
        model.buildRemoteInfoListRequest(resourceId, "", "", "", "1", String.valueOf(limit))
                .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        List<InfoBean> infos = read(resourceId, response, true);
                        // The resource is marked even when read returned null for a server
                        // message, so the cache stays suppressed for it.
                        answered.add(resourceId);
                        if (getView() == null || infos == null) {
                            return;
                        }
                        // collect has not touched the cache here, because it replaces the cache
                        // only when rows came.
                        if (infos.isEmpty()) {
                            getView().showLoading();
                        } else {
                            getView().showRefreshedInfos(infos);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                });
    }

    /** The page after the last row's cursor, appended. */
    public void loadMoreInfos(String resourceId, String topId, String orderId, String time, int type, int limit) {
        model.buildRemoteInfoListRequest(resourceId, topId, orderId, time, String.valueOf(type), String.valueOf(limit))
                .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // With firstPage false, the cache and the stored flag are left alone for
                        // later pages.
                        List<InfoBean> infos = read(resourceId, response, false);
                        if (getView() != null && infos != null) {
                            getView().appendInfos(infos);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    /** The answer's rows, or null when the server answered with a message (toasted). */
    private List<InfoBean> read(String resourceId, String response, boolean firstPage) {
        List<InfoListEntity> entities = parser.parseInfoList(response);
        // A first entity without rows means the server sent only a message. An empty entity list
        // falls through instead and yields no rows.
        if (!entities.isEmpty() && entities.get(0).getInfo() == null) {
            if (getView() != null) {
                getView().toastMessage(entities.get(0).getMessage());
                getView().hideLoading();
            }
            return null;
        }
        return InfoListPresenter.collect(resourceId, entities, firstPage);
    }
}
