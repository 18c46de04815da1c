/*
 * Loads a column's child resources and the infos under them, then hands them to the view by two
 * routes. loadResources queries the repository and then runs Rx queries for the banner and the
 * grouped infos. loadColumn sends a request carrying a cached flag, updates the stored resources
 * when the flag changes, and then fetches banner and column infos over the network, caching them
 * in the InfoBean table. Each request is bound to the fragment's DESTROY event, and each callback
 * checks getView for null first, so results that arrive after the view is detached are dropped.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ColumnRepository;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.infolist.InfoListModel;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoPresenter extends BasePresenter<ColumnInfoContract.ColumnInfoView, FragmentEvent> {

    public void loadResources(String parentId) {
        // parentId is passed as both arguments. Failures are ignored, so the view gets no callback
        // on error.
        columnRepository.queryChildResources(parentId,parentId).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onResult(List<ResourceBean> beanList) {
                if (getView() != null) {
                    getView().showResources(beanList);
                }
                // Both follow-up loads start only after the resources arrive, because each needs
                // the resource list.
                loadBanner(beanList);
                loadResourceInfos(beanList);
            }

            @Override
            public void onFailure(ApiException e) {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadBanner(List<ResourceBean> beanList) {
        // Only the first resource's banner id counts. An empty list triggers neither
        // showBannerInfos nor showNoBanner.
        if (beanList.size() > 0) {
            String bannerId = beanList.get(0).getBannerid();
            if (StringUtils.isEmpty(bannerId)) {
                if (getView() != null) {
                    getView().showNoBanner();
                }
            } else {
                infoListModel.queryInfosByResource(bannerId,AppConfig.bannerInfoCount)
                        .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(infos -> {
                    if (getView() != null) {
                        getView().showBannerInfos(infos);
                    }
                });
            }

        }
    }

    private ColumnRepository columnRepository = new ColumnRepository();
    private InfoListModel infoListModel = new InfoListModel();

    @SuppressLint("CheckResult")
    private void loadResourceInfos(List<ResourceBean> resources) {
        // Joins the ids with commas, e.g. ids r1, r2, r3 give "r1,r2,r3"; an empty list gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < resources.size(); i++) {
            ResourceBean bean = resources.get(i);
            if (i == resources.size() - 1) {
                builder.append(bean.getResourceId());
            } else {
                builder.append(bean.getResourceId()).append(",");
            }
        }
        // Builds one header bean per resource, in resource order, followed by that resource's
        // infos. A resource with no infos still gets its header, and an info whose resourceId
        // matches no resource is dropped. A null or empty result skips the view call entirely.
        infoListModel.queryInfosByResourceIds(builder.toString()).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(infos -> {
            if (infos != null && infos.size() > 0) {
                List<InfoBean> beanList = new ArrayList<>();
                for (ResourceBean resource : resources) {
                    String resourceId = resource.getResourceId();
                    InfoBean bean = new InfoBean();
                    bean.setResourceId(resource.getResourceId());
                    bean.setResName(resource.getResourceName());
                    bean.setTime(resource.getTime());
                    bean.setInfoType(resource.getShowtype());
                    //添加栏目头部
                    beanList.add(bean);
                    //添加该栏目下的信息
                    for (InfoBean info : infos) {
                        // Calls equals on the info's resourceId, so each info must carry a
                        // non-null resource id.
                        if (info.getResourceId().equals(resourceId)) {
                            beanList.add(info);
                        }
                    }
                }
                if (getView() != null) {
                    getView().showColumnInfos(beanList);
                }
            }
        });
    }

    /**
     * Network path for column infos. It requests page "1" with AppConfig.columnInfoCount items, using
     * the joined resource ids.
     */
    private void loadInfoLists(List<ResourceBean> beanList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < beanList.size(); i++) {
            ResourceBean bean = beanList.get(i);
            if (i == beanList.size() - 1) {
                builder.append(bean.getResourceId());
            } else {
                builder.append(bean.getResourceId()).append(",");
            }
        }
        InfoListParser parser = new InfoListParser();
        String resourceIds = builder.toString();
        infoListModel.buildInfoListRequest(resourceIds, "", "", "",
                "1", String.valueOf(AppConfig.columnInfoCount)).execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showLoadError();
                }
            }

            @Override
            public void onSuccess(String response) {
                // Stores the first entity's flag under "infolist_" plus the joined ids.
                List<InfoListEntity> entities = parser.parseInfoList(response);
                if (entities != null && entities.size() > 0) {
                    SPUtils.getInstance().put("infolist_" + resourceIds, entities.get(0).getFlag());
                    List<InfoBean> datas = new ArrayList<>();
                    for (InfoListEntity entity : entities) {
                        List<InfoBean> data = entity.getInfo();
                        if (data.size() > 0) {
                            // For each entity, deletes that resource's cached rows marked "c" and
                            // then inserts the new rows. The resource id comes only from the
                            // entity's first info, and entities with no infos leave the table
                            // untouched.
                            AppInitializer.getInstance().getInfoBeanDao().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(data.get(0).getResourceId()),
                                    InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                            AppInitializer.getInstance().getInfoBeanDao().insertOrReplaceInTx(data);
                        }
                        datas.addAll(data);
                    }
                    // Groups the parsed infos under their column headers the same way
                    // loadResourceInfos does, but the result goes to showInfos instead.
                    List<InfoBean> columnInfos = new ArrayList<>();
                    for (ResourceBean resource : beanList) {
                        String resourceId = resource.getResourceId();
                        InfoBean bean = new InfoBean();
                        bean.setResourceId(resource.getResourceId());
                        bean.setResName(resource.getResourceName());
                        bean.setTime(resource.getTime());
                        bean.setInfoType(resource.getShowtype());
                        //添加栏目头部
                        columnInfos.add(bean);
                        //添加该栏目下的信息
                        for (InfoBean info : datas) {
                            if (info.getResourceId().equals(resourceId)) {
                                columnInfos.add(info);
                            }
                        }
                    }
                    if (getView() != null) {
                        getView().showInfos(columnInfos);
                    }
                }
            }
        });
    }

    /**
     * Fetches bannerCount infos for the first resource's banner over the network. They are cached
     * the same way as column infos and delivered as a flat list to showBottomInfos, not
     * showBannerInfos. An empty banner id calls showNoBanner instead, and a failed request calls
     * showLoadError.
     */
    private void loadBannerInfoList(List<ResourceBean> resources) {
        if (resources == null || resources.size() == 0) {
            return;
        }
        String bannerId = resources.get(0).getBannerid();
        if (StringUtils.isEmpty(bannerId)) {
            if (getView() != null) {
                getView().showNoBanner();
            }
        } else {
            InfoListParser parser = new InfoListParser();
            infoListModel.buildInfoListRequest(bannerId, "", "", "",
                    "1", String.valueOf(AppConfig.bannerInfoCount)).execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                @Override
                public void onFail(int code, String message) {
                    if (getView() != null) {
                        getView().showLoadError();
                    }
                }

                @Override
                public void onSuccess(String response) {
                    List<InfoListEntity> entities = parser.parseInfoList(response);
                    if (entities != null && entities.size() > 0) {
                        // Banner results are cached under "infolist_" plus the banner id, separate
                        // from the column key.
                        SPUtils.getInstance().put("infolist_" + bannerId, entities.get(0).getFlag());
                        List<InfoBean> datas = new ArrayList<>();
                        for (InfoListEntity entity : entities) {
                            List<InfoBean> data = entity.getInfo();
                            if (data.size() > 0) {
                                AppInitializer.getInstance().getInfoBeanDao().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(data.get(0).getResourceId()),
                                        InfoBeanDao.Properties.Mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                AppInitializer.getInstance().getInfoBeanDao().insertOrReplaceInTx(data);
                            }
                            datas.addAll(data);
                        }
                        if (getView() != null) {
                            getView().showBottomInfos(datas);
                        }
                    }
                }
            });
        }
    }

    public void loadColumn(String parentId) {
        // The stored flag defaults to "-1" when none is saved and is sent with the request. This
        // lets the response flag show whether the column set has changed.
        String columnFlag = SPUtils.getInstance().getString("cates_" + parentId, "-1");
        columnRepository.buildColumnRequest(parentId,columnFlag).execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(String response) {
                // An empty response stops here, so the view gets nothing and no follow-up loads
                // run; request failures are ignored the same way.
                if (StringUtils.isEmpty(response)) {
                    return;
                }
                ColumnEntity columnEntity = new ColumnParser().parseColumnEntity(response,parentId,false);
                String newFlag = columnEntity.getFlag();
                // Stored resources for this parent are replaced only when the returned flag is
                // non-empty and differs. On a first run the stored flag is "-1", so a returned
                // "abc" replaces them. The next run sends "abc", and if "abc" comes back the table
                // is left untouched.
                if (!StringUtils.isEmpty(newFlag)) {
                    if (!newFlag.equals(columnFlag)) {
                        SPUtils.getInstance().put("cates_" + parentId, newFlag);
                        AppInitializer.getInstance().getResourceBeanDao().queryBuilder().where(ResourceBeanDao.
                                Properties.Parid.eq(parentId)).buildDelete().executeDeleteWithoutDetachingEntities();
                        AppInitializer.getInstance().getResourceBeanDao().insertOrReplaceInTx(columnEntity.getResource());
                    }
                }
                // Whether or not the flag changed, the view gets the parsed resources and both
                // follow-up loads run.
                if (getView() != null) {
                    getView().showResources(columnEntity.getResource());
                }
                loadBannerInfoList(columnEntity.getResource());
                loadInfoLists(columnEntity.getResource());
            }
        });
    }
}
