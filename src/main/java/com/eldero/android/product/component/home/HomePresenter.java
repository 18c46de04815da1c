/*
 * Fetches the home screen's columns, Banjian list and work list and hands each result to
 * HomeContract.HomeView. Each load method gets a request from one of three model objects, binds it
 * to the fragment lifecycle with FragmentEvent.DESTROY, and checks getView() for null before every
 * view call. loadHomePage does the most work. It stores the page flag in SPUtils and parses the
 * page JSON into ResourceBean columns with nested InfoBean and LightAppBean lists. It then
 * replaces the cached rows in the local database for each column and for the channel before
 * showing the columns. The three private parse methods map JSON keys onto bean setters and fill in
 * defaults for missing keys.
 */
package com.eldero.android.product.component.home;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.appproject.banjian.BanjianBean;
import com.eldero.android.product.appproject.banjian.BanjianRequest;
import com.eldero.android.product.appproject.workguide.WorkListBean;
import com.eldero.android.product.appproject.workguide.WorkListApi;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeContract.HomeView, FragmentEvent> {

    /**
     * resourceModel backs both loadColumns and loadHomePage; the other two each back a single list
     * loader.
     */
    private HomeModel resourceModel = new HomeModel();
    private BanjianRequest banjianModel = new BanjianRequest();
    private WorkListApi workGuideModel = new WorkListApi();

    /**
     * bindUntilEvent disposes the subscription when the fragment reaches DESTROY, so onResult
     * cannot run against a destroyed fragment. The CheckResult suppression covers the Disposable
     * returned by subscribe, which is not kept.
     */
    @SuppressLint("CheckResult")
    public void loadColumns(String channelId) {
        resourceModel.loadColumns(channelId)
                .compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onResult(List<ResourceBean> beans) {
                        // A null or empty list makes no view call, so whatever the view showed
                        // before stays on screen.
                        if (beans != null && beans.size() > 0) {
                            if (getView() != null) getView().showColumns(beans);
                        }
                    }

                    @Override
                    public void onFailure(ApiException errorThrowable) {

                    }
                });
    }

    /**
     * Expects the response body to be a JSON object whose "data" key holds an array. Each element
     * is turned back into its JSON text and mapped to a BanjianBean with Gson.
     */
    public void loadBanjianList(String resourceId, String pageSize) {
        banjianModel
                .fetchList(resourceId, pageSize)
                .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            // optJSONArray gives null when "data" is missing or is not an array;
                            // the loop condition then fails at once and showBanjian receives an
                            // empty list.
                            JSONArray listArray = new JSONObject(data).optJSONArray("data");
                            Gson mGson = new Gson();
                            List<BanjianBean> mBeans = new ArrayList<>();
                            for (int i = 0; listArray != null && i < listArray.length(); i++) {
                                // Any exception while reading or mapping an element jumps to the
                                // catch below, so showBanjian is not called at all for that
                                // response, even for elements that parsed earlier.
                                String itemStr = listArray.getString(i);
                                BanjianBean bean = mGson.fromJson(itemStr, BanjianBean.class);
                                mBeans.add(bean);
                            }
                            if (getView() != null) {
                                getView().showBanjian(mBeans);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as loadBanjianList, except the array is read from the "list" key and each item
     * maps to a WorkListBean before going to showWorks.
     */
    public void loadWorkGuideList(String resourceId, String pageSize) {
        workGuideModel
                .requestDepList(resourceId, pageSize)
                .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            // A missing or non-array "list" gives null here and an empty list on
                            // the view.
                            JSONArray listArray = new JSONObject(data).optJSONArray("list");
                            Gson mGson = new Gson();
                            List<WorkListBean> mBeans = new ArrayList<>();
                            for (int i = 0; listArray != null && i < listArray.length(); i++) {
                                String itemStr = listArray.getString(i);
                                WorkListBean bean = mGson.fromJson(itemStr, WorkListBean.class);
                                mBeans.add(bean);
                            }
                            if (getView() != null) {
                                getView().showWorks(mBeans);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On success the steps run in this order. First the flag is stored. Then each column is built,
     * and that column's cached infos and apps are replaced as it goes. Finally all cached columns
     * of the channel are replaced and the new list is shown.
     */
    public void loadHomePage(String channelId) {
        resourceModel.buildPageRequest(channelId)
                .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    // A failed request leaves every cache table as it was; the view shows its
                    // empty state and the message from the callback.
                    @Override
                    public void onFail(int code, String msg) {
                        if (getView() != null) {
                            getView().showEmptyView();
                            getView().toastMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            SPUtils.getInstance().getString("comppage", "-1");

                            // A body that is not a JSON object throws JSONException here and is
                            // caught below; in that case neither showColumns nor showEmptyView is
                            // called.
                            JSONObject mObject = new JSONObject(data);
                            //保存首页刷新状态
                            String flags = mObject.optString("flag", "");
                            // The flag is written before the resource array is checked, so an
                            // empty page still updates "comppage"; a missing flag stores an empty
                            // string.
                            SPUtils.getInstance().put("comppage", flags);

                            JSONArray resourceArray = mObject.optJSONArray("resource");
                            // A missing, non-array or empty "resource" leads to showEmptyView, and
                            // the channel's cached columns are not deleted.
                            if (resourceArray != null && resourceArray.length() > 0) {

                                List<ResourceBean> columns = new ArrayList<>();
                                for (int i = 0; i < resourceArray.length(); i++) {
                                    JSONObject column = resourceArray.optJSONObject(i);
                                    // The column bean is built first because its resourceId keys
                                    // both nested lists and the rows deleted for them.
                                    ResourceBean columnBean = parseResourceBean(column, channelId);

                                    JSONArray infoArray = column.optJSONArray("infos");
                                    JSONArray lightAppArray = column.optJSONArray("apps");


                                    //添加资讯新闻
                                    if (infoArray != null && infoArray.length() > 0) {
                                        List<InfoBean> infos = new ArrayList<>();
                                        for (int j = 0; j < infoArray.length(); j++) {
                                            JSONObject infoObject = infoArray.optJSONObject(j);
                                            // parseInfoBean stamps each info with this resourceId
                                            // and mark "c", the same pair the delete below
                                            // matches.
                                            InfoBean infoBean = parseInfoBean(infoObject, columnBean.getResourceId());
                                            infos.add(infoBean);
                                        }
                                        //先删除原有的数据
                                        AppInitializer.getInstance().getInfoBeanDao().queryBuilder()
                                                .where(InfoBeanDao.Properties.ResourceId.eq(columnBean.getResourceId()),
                                                        InfoBeanDao.Properties.Mark.eq("c"))
                                                .buildDelete().executeDeleteWithoutDetachingEntities();

                                        // Only rows with this resourceId and mark "c" were
                                        // deleted, so rows with other marks for the same resource
                                        // remain. insertInTx writes the whole list in one greenDAO
                                        // transaction. The preceding delete runs as a bulk SQL
                                        // delete that does not detach entities already loaded in
                                        // memory.
                                        AppInitializer.getInstance().getInfoBeanDao().insertInTx(infos);
                                        columnBean.setInfos(infos);
                                    }

                                    //添加轻应用
                                    if (lightAppArray != null && lightAppArray.length() > 0) {

                                        List<LightAppBean> lightAppBeans = new ArrayList<>();
                                        for (int k = 0; k < lightAppArray.length(); k++) {
                                            JSONObject object = lightAppArray.optJSONObject(k);
                                            // Apps get the same resourceId and mark "c" pairing
                                            // that the light app delete below matches on.
                                            LightAppBean lightAppBean = parseLightAppBean(object, columnBean.getResourceId());
                                            lightAppBeans.add(lightAppBean);
                                        }
                                        //删除原有的数据
                                        AppInitializer.getInstance().getLightAppBeanDao().queryBuilder()
                                                .where(LightAppBeanDao.Properties.Resourceid.eq(columnBean.getResourceId()),
                                                        LightAppBeanDao.Properties.Mark.eq("c"))
                                                .buildDelete().executeDeleteWithoutDetachingEntities();

                                        //添加新的数据
                                        AppInitializer.getInstance().getLightAppBeanDao().insertInTx(lightAppBeans);
                                        columnBean.setApps(lightAppBeans);
                                    }
                                    // Every column is added, whether or not it had infos or apps;
                                    // setInfos and setApps run only when their arrays had items.
                                    columns.add(columnBean);
                                }

                                //清空之前相同栏目缓存
                                AppInitializer.getInstance().getResourceBeanDao().queryBuilder()
                                        .where(ResourceBeanDao.Properties.Channelid.eq(channelId))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();

                                // The channel's columns are replaced as a whole: every cached
                                // ResourceBean with this channelId is deleted, then the new list
                                // is inserted. A column the server no longer sends therefore drops
                                // out of the cache.
                                AppInitializer.getInstance().getResourceBeanDao().insertInTx(columns);
                                if (getView() != null) getView().showColumns(columns);

                            } else {
                                if (getView() != null) getView().showEmptyView();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The channelId comes from the caller, not from the JSON. Missing string keys become "",
     * orderid and issearch default to 0, and iscomment defaults to 1.
     */
    private ResourceBean parseResourceBean(JSONObject column, String channelId) {
        ResourceBean columnBean = new ResourceBean();
        columnBean.setChannelid(channelId);
        columnBean.setResourceId(column.optString("resourceid", ""));
        columnBean.setParid(column.optString("parid", ""));
        columnBean.setResourceName(column.optString("resourcename", ""));
        columnBean.setInventtype(column.optString("inventtype", ""));
        columnBean.setCommonType(column.optString("commontype", ""));
        columnBean.setHudongType(column.optString("hudongtype", ""));
        columnBean.setHudongUrl(column.optString("hudongurl", ""));
        columnBean.setLightapptype(column.optString("lightapptype", ""));
        columnBean.setLightappurl(column.optString("lightappurl", ""));
        columnBean.setResourceType(column.optString("resourcetype", ""));
        columnBean.setCateimgUrl(column.optString("cateimgurl", ""));
        columnBean.setIslogin(column.optString("islogin", ""));
        columnBean.setBannerid(column.optString("bannerid", ""));

        // optInt also accepts numeric strings, so 3 and "3" both give 3; a missing or non-numeric
        // value gives the default.
        columnBean.setOrderid(column.optInt("orderid", 0));
        columnBean.setIscomment(column.optInt("iscomment", 1));
        columnBean.setIssearch(column.optInt("issearch", 0));
        columnBean.setTime(column.optString("time", ""));
        columnBean.setApplayout(column.optString("applayout", ""));
        return columnBean;
    }

    /**
     * The resourceId and the mark "c" come from the caller, and these two fields are what the
     * cache delete and the InfoListModel queries select on. Numeric fields default to 0, except
     * iscomment, which defaults to 1.
     */
    private InfoBean parseInfoBean(JSONObject infoObject, String resourceId) {
        InfoBean infoBean = new InfoBean();
        infoBean.setMark("c");
        infoBean.setResourceId(resourceId);
        infoBean.setInfoId(infoObject.optString("titleid", ""));
        infoBean.setInfotitle(infoObject.optString("titletext", ""));
        infoBean.setTitleSubtext(infoObject.optString("titlesubtext", ""));
        infoBean.setTime(infoObject.optString("time", ""));
        infoBean.setSource(infoObject.optString("source", ""));
        infoBean.setOrderId(infoObject.optInt("orderid", 0));
        //列表默认取小图，大图可能会更卡
        String middleImageUrl = infoObject.optString("imageurl", "").replaceAll("_source", "_middle");
        infoBean.setImageurl(middleImageUrl);
        infoBean.setUrl(infoObject.optString("url", ""));
        infoBean.setTopId(infoObject.optInt("topid", 0));
        infoBean.setPoiLocation(infoObject.optString("poilocation", ""));
        infoBean.setPoitype(infoObject.optString("poitype", ""));
        infoBean.setAddress(infoObject.optString("address", ""));
        infoBean.setInfoType(infoObject.optString("infotype", ""));
        infoBean.setListType(infoObject.optString("listtype", ""));
        infoBean.setZtid(infoObject.optString("ztid", ""));
        infoBean.setZname(infoObject.optString("zname", ""));
        infoBean.setCommentcount(infoObject.optInt("commentcount", 0));

        infoBean.setIscomment(infoObject.optInt("iscomment", 1));
        infoBean.setAudiotime(infoObject.optString("audiotime", ""));
        infoBean.setAudiourl(infoObject.optString("audiourl", ""));
        infoBean.setTagname(infoObject.optString("tagname", ""));
        infoBean.setTagcolor(infoObject.optString("tagcolor", ""));
        return infoBean;
    }

    /**
     * Unlike the other two parsers, optString is called without a fallback, so a missing key
     * yields the org.json default of an empty string.
     */
    private LightAppBean parseLightAppBean(JSONObject object, String resourceId) {
        LightAppBean lightAppBean = new LightAppBean();
        lightAppBean.setResourceid(resourceId);
        lightAppBean.setMark("c");
        lightAppBean.setAppid(object.optString("appid"));
        lightAppBean.setAppname(object.optString("appname"));
        lightAppBean.setUrl(object.optString("url"));
        lightAppBean.setIconpath(object.optString("iconpath"));
        lightAppBean.setLightapptype(object.optString("lightapptype"));
        lightAppBean.setHudongtype(object.optString("hudongtype"));
        lightAppBean.setIsshowtopview(object.optString("isshowtopview"));
        lightAppBean.setIsopen(object.optString("isopen"));

        return lightAppBean;
    }

}
