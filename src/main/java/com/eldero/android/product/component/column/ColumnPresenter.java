/*
 * Connects the column screen to the server and the local ResourceBean table. loadColumns and
 * loadChannelColumns each send the flag cached in SPUtils for their category or channel and parse
 * the reply with ColumnParser. They replace the matching stored rows when none exist or the flag
 * changed, then read back through the repository, so the view renders stored rows rather than the
 * parsed reply. The query methods route results to showResources or showSubResources. Every
 * subscription is bound to the fragment's DESTROY event.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.core.AppInitializer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * @类介绍：栏目请求实现
 */

public class ColumnPresenter extends BasePresenter<ColumnContract.ColumnView, FragmentEvent> {

    private ColumnRepository repository = new ColumnRepository();

    /**
     * The repository writes on a thread it starts, so the row may not be stored yet when this
     * returns.
     */
    public void saveResource(ResourceBean resourceBean, String cateId) {
        repository.saveResource(resourceBean, cateId);
    }

    public void loadColumns(final String cateId) {
        // The cache key is "cates_" plus the id, for example "cates_12". "-1" is sent when nothing
        // has been saved yet.
        final String cachedFlag = SPUtils.getInstance().getString("cates_" + cateId, "-1");

        repository.buildColumnRequest(cateId, cachedFlag).execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            // Network failures leave both the view and the stored rows unchanged.
            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onSuccess(String content) {

                if(StringUtils.isEmpty(content)){
                    return;
                }

                ColumnParser parser = new ColumnParser();

                // Passing false stamps cateId on every bean as its category id.
                ColumnEntity cbean = parser.parseColumnEntity(content, cateId, false);

                String flag = cbean.getFlag();


                List<ResourceBean> columns = AppInitializer.getInstance().getResourceBeanDao().queryBuilder()
                        .where(ResourceBeanDao.Properties.Cateid.eq(cateId))
                        .build()
                        .list();

                // && binds tighter than ||, so rows are replaced when none are stored for cateId,
                // or when the server flag is non-null and differs from cachedFlag. Example: rows
                // present, cached "3" and server "3" keeps the store; server "4" replaces it.
                if (columns == null || columns.size() == 0 || flag != null && !flag.equals(cachedFlag)) {

                    //保存栏目信息
                    SPUtils.getInstance().put("cates_" + cateId, flag);

                    //数据库删除该条数据
                    AppInitializer.getInstance().getResourceBeanDao().queryBuilder()
                            .where(ResourceBeanDao.Properties.Cateid.eq(cateId))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();


                    // Runs after the delete with the same Cateid filter, so afterwards the
                    // category holds exactly the parsed beans.
                    AppInitializer.getInstance().getResourceBeanDao().insertInTx(cbean.getResource());
                }

                // Runs whether or not the store changed; passing cateId as parid selects the rows
                // whose parent id is the category itself.
                loadChildResources(cateId, cateId);

            }
        });
    }

    /**
     * Rows come in ascending orderid. A null, empty or "1" isShow goes to showResources, and
     * anything else to showSubResources. An empty result updates nothing.
     */
    public void showResourceList(final String channelId, final String isShow) {

        // The query runs only on subscription, and binding to DESTROY drops a result that arrives
        // after the fragment is gone.
        repository.queryResourcesAsc(channelId, isShow)
        .compose(getLifecycleProvider().<List<ResourceBean>>bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onFailure(ApiException e) {

            }

            @Override
            public void onResult(List<ResourceBean> value) {
                if (value != null && value.size() > 0) {

                    if (isShow == null || "".equals(isShow) || "1".equals(isShow)) {

                        if (getView() != null) {
                            getView().showResources(value);
                        }

                    } else {

                        if (getView() != null) {
                            getView().showSubResources(value);
                        }

                    }

                }
            }
        });
    }

    /**
     * The repository rewrites each bean's orderid to its list position on a background thread and
     * then updates the stored rows, so later orderid sorts follow this list.
     */
    public void saveResources(List<ResourceBean> resources, String cateId) {
        repository.saveResources(resources, cateId);
    }

    /**
     * Same routing as showResourceList, but rows come in descending orderid; an empty result
     * updates nothing.
     */
    public void loadSubResources(final String channelId, final String isShow) {
        repository.queryResourcesDesc(channelId, isShow)
        .compose(getLifecycleProvider().<List<ResourceBean>>bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onFailure(ApiException e) {

            }

            @Override
            public void onResult(List<ResourceBean> value) {
                if (value != null && value.size() > 0) {

                    if (isShow == null || "".equals(isShow) || "1".equals(isShow)) {

                        if (getView() != null) {
                            getView().showResources(value);
                        }

                    } else {

                        if (getView() != null) {
                            getView().showSubResources(value);
                        }

                    }

                }
            }
        });
    }

    /**
     * Lists rows of category cateId whose parid equals parid in ascending orderid. Unlike the
     * other loaders, it passes the list to showResources even when it is empty.
     */
    public void loadChildResources(final String cateId, String parid) {
        repository.queryChildResources(cateId, parid)
            .compose(getLifecycleProvider().<List<ResourceBean>>bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new BaseObserver<List<ResourceBean>>() {
                @Override
                public void onFailure(ApiException e) {

                }

                @Override
                public void onResult(List<ResourceBean> value) {
                    if (getView() != null) {
                        getView().showResources(value);
                    }
                }
            });

    }

    public void loadChannelColumns(final String channelId, final String isShow) {
        // The key is "chancates_" plus the channel id, kept apart from the "cates_" keys, with
        // "-1" on first use.
        final String cachedFlag = SPUtils.getInstance().getString("chancates_" + channelId, "-1");

        // Adds channelid and the cached flag to the base parameters from buildChannelRequest.
        repository.buildChannelRequest()
        .addParam("channelid", channelId)
        .addParam("flag", cachedFlag)
        .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onSuccess(String content) {

                if(StringUtils.isEmpty(content)){
                    return;
                }

                ColumnParser parser = new ColumnParser();

                // Passing true stamps channelId on each bean and lets the parser mark the leading
                // entries shown.
                ColumnEntity cbean = parser.parseColumnEntity(content, channelId, true);

                String flag = cbean.getFlag();

                List<ResourceBean> columnBeans = AppInitializer.getInstance().getResourceBeanDao().queryBuilder()
                        .where(ResourceBeanDao.Properties.Channelid.eq(channelId))
                        .build()
                        .list();

                // An empty store falls through to the replacement. A non-empty store is replaced
                // only when the server flag is non-null and differs; otherwise the method returns
                // before showResourceList, and this call does not refresh the view.
                if (columnBeans == null || columnBeans.size() == 0) {

                } else {

                    if (flag != null && !flag.equals(cachedFlag)) {

                    } else {
                        return;
                    }
                }


                //保存栏目信息
                SPUtils.getInstance().put("chancates_" + channelId, flag);

                //数据库删除该条数据
                AppInitializer.getInstance().getResourceBeanDao().queryBuilder()
                        .where(ResourceBeanDao.Properties.Channelid.eq(channelId))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();

                // A reply with no resource array still clears the channel's rows, and the read
                // that follows then finds nothing to show.
                if (cbean.getResource() != null) {
                    AppInitializer.getInstance().getResourceBeanDao().insertInTx(cbean.getResource());
                }

                // Reads back from the database filtered by isShow, so the view gets stored rows in
                // orderid order.
                showResourceList(channelId, isShow);
            }
        });
    }


}
