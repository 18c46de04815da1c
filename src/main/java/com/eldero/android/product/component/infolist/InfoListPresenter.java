/*
 * Three entry points share state keyed by resource id: loadInfoList reads the local cache,
 * refreshInfoList asks for page 1, and loadMoreInfoList asks for the pages after a cursor. The
 * answered set orders them, so a cache read that finishes after page 1 is ignored. Both network
 * paths parse with InfoListParser and stop on a message-only answer via showServerMessage. They
 * then flatten the rows with collect, which on page 1 also saves the returned flag and swaps the
 * cached rows. The banner flag selects the view calls that also take image and title lists built
 * from the same rows.
 */
package com.eldero.android.product.component.infolist;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.core.AppInitializer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads one resource's infos of interfaces/infolist.do: the cached rows first, then page 1 from
 * the server (which replaces the cache), then further pages from the last row's cursor. With
 * banner true the rows go out with their banner images and titles (the WithExtras callbacks).
 */
public class InfoListPresenter extends BasePresenter<InfoListContract.InfoListView, FragmentEvent> {

    private InfoListModel model = new InfoListModel();
    private InfoListParser parser = new InfoListParser();
    /** Resources whose page 1 came from the server; a cache answer arriving later is not shown. */
    private final Set<String> answered = new HashSet<>();

    /**
     * Cached rows; an empty cache leaves the view as it is, so the server answer decides.
     */
    @SuppressLint("CheckResult")
    public void loadInfoList(String resourceId, int limit, boolean banner) {
        // An empty id returns without touching the view, so nothing is read or shown for it.
        if (StringUtils.isEmpty(resourceId)) {
            return;
        }
        model.queryInfosByResource(resourceId, limit)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(infos -> {
                    // For example, 20 cached rows that arrive after page 1 was answered for this
                    // id are dropped.
                    if (getView() == null || infos == null || infos.isEmpty() || answered.contains(resourceId)) {
                        return;
                    }
                    if (banner) {
                        getView().showInfosWithExtras(infos, bannerImages(infos), bannerTitles(infos));
                    } else {
                        getView().showInfos(infos);
                    }
                });
    }

    /**
     * Page 1 (type "1") from the server. Rows replace the shown ones and the cache; an answer
     * without rows keeps what is shown (showLoading picks content or empty state).
     */
    public void refreshInfoList(String resourceId, int limit, boolean banner) {
        if (StringUtils.isEmpty(resourceId)) {
            return;
        }
        // Empty cursor fields with type "1" select the first page.
        model.buildInfoListRequest(resourceId, "", "", "", "1", String.valueOf(limit))
                .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        List<InfoListEntity> entities = parser.parseInfoList(response);
                        // The id is recorded before the message check, so even a message-only
                        // answer blocks a late cache result.
                        answered.add(resourceId);
                        // getView is tested first because showServerMessage calls it without a
                        // null check.
                        if (getView() == null || showServerMessage(entities)) {
                            return;
                        }
                        List<InfoBean> infos = collect(resourceId, entities, true);
                        // collect left the cache as it was, because it replaces the cache only
                        // when rows came.
                        if (infos.isEmpty()) {
                            getView().showLoading();
                        } else if (banner) {
                            getView().showRefreshedInfosWithExtras(infos, bannerImages(infos), bannerTitles(infos));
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

    /**
     * The page after the given cursor (the last row's top id, order id and time); the rows are
     * appended through appendInfos.
     */
    public void loadMoreInfoList(String resourceId, String topId, String orderId, String time, int type, int limit) {
        // The type is sent as given, and the three cursor values come from the caller's last row.
        model.buildInfoListRequest(resourceId, topId, orderId, time, String.valueOf(type), String.valueOf(limit))
                .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        List<InfoListEntity> entities = parser.parseInfoList(response);
                        // An answer without rows appends an empty list.
                        if (getView() != null && !showServerMessage(entities)) {
                            getView().appendInfos(collect(resourceId, entities, false));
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

    /** An answer with "modecode" carries only a message: it is shown and loading ends. */
    private boolean showServerMessage(List<InfoListEntity> entities) {
        // Callers must have checked getView for null first. An empty list, or a first entity that
        // has rows, counts as a normal answer.
        if (entities.isEmpty() || entities.get(0).getInfo() != null) {
            return false;
        }
        getView().showMessage(entities.get(0).getMessage());
        getView().hideLoading();
        return true;
    }

    /**
     * All rows of the answer. For page 1 the answer's flag is stored under "infolist_" + id (sent
     * back as "flag" next time) and, when rows came, they replace the resource's cached rows.
     */
    static List<InfoBean> collect(String resourceId, List<InfoListEntity> entities, boolean firstPage) {
        List<InfoBean> infos = new ArrayList<>();
        for (InfoListEntity entity : entities) {
            // Entities without rows, such as a message entry, add nothing.
            if (entity.getInfo() != null) {
                infos.addAll(entity.getInfo());
            }
        }
        // Only page 1 touches storage, and the flag is read from the first entity alone.
        if (firstPage && !entities.isEmpty()) {
            String flag = entities.get(0).getFlag();
            if (!StringUtils.isEmpty(flag)) {
                SPUtils.getInstance().put("infolist_" + resourceId, flag);
            }
            // This guard keeps an empty page 1 from wiping the cache. For example, 0 rows keep the
            // old cached rows, while 15 rows delete this resource's rows marked "c" and then
            // insert the 15.
            if (!infos.isEmpty()) {
                InfoBeanDao dao = AppInitializer.getInstance().getInfoBeanDao();
                dao.queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceId),
                        InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                // insertOrReplaceInTx writes all rows in one transaction and replaces rows that
                // have the same key.
                dao.insertOrReplaceInTx(infos);
            }
        }
        return infos;
    }

    /** First image of each row, in its big size ("_middle" becomes "_big"). */
    private static List<String> bannerImages(List<InfoBean> infos) {
        List<String> images = new ArrayList<>();
        for (InfoBean info : infos) {
            // A null image url gives an empty string, so every row still gets an entry and banner
            // indexes match row indexes.
            String url = info.getImageurl() == null ? "" : info.getImageurl();
            // For example, "a_middle.jpg,b_middle.jpg" becomes "a_big.jpg", and a url without a
            // comma is used whole.
            images.add(url.split(",")[0].replaceAll("_middle", "_big"));
        }
        return images;
    }

    /**
     * Keeps one title per row in row order, null titles included, so the titles line up with
     * bannerImages.
     */
    private static List<String> bannerTitles(List<InfoBean> infos) {
        List<String> titles = new ArrayList<>();
        for (InfoBean info : infos) {
            titles.add(info.getInfotitle());
        }
        return titles;
    }
}
