/*
 * Drives the message screen from two sources: rows stored locally with mark "m", and the push list
 * server. refreshMessages sends an empty sendtime with type "1", replaces the stored rows with the
 * reply and shows them. loadMoreMessages sends the given sendtime with type "2" and appends the
 * reply without storing it. Both save the response flag under "message" in SPUtils, which
 * MessageRepository sends back as the flag parameter of the next request. Requests and the local
 * query end when the activity is destroyed, and each view call is skipped once the view is gone.
 */
package com.eldero.android.product.component.message;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.MessageView, ActivityEvent> {

    private MessageRepository repository;

    public MessagePresenter() {
        repository = new MessageRepository();
    }

    public void loadMoreMessages(String sendtime) {
        repository.buildPushRequest(sendtime, "2")
                .execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null){
                            // The load-failed state shown here is cleared by showMoreList on the
                            // next successful page.
                            getView().showLoadError();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        InfoListParser parser = new InfoListParser();//解析json
                        List<InfoListEntity> infoList = parser.parse(response);
						// Only the first entity's flag is saved; the parser gives every entity of
						// a response the same one.
						SPUtils.getInstance().put("message", infoList.get(0).getFlag());
                        List<InfoBean> infoBeans = new ArrayList<>();//放入集合infoBeans
                        for (InfoListEntity entity : infoList) {
                            List<InfoBean> beanList = entity.getInfo();
                            infoBeans.addAll(beanList);
                        }
                        if (getView() != null) {
                            // Pages loaded here are not written to the database, so only the
                            // refreshed rows come back on the next local load.
                            getView().showMoreList(infoBeans);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadLocalMessages() {
        repository.loadLocalMessages()
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(infoBeans -> {
                    // An empty store shows nothing here and leaves the empty state to the refresh.
                    if (infoBeans != null&&infoBeans.size()>0) {
                        if (getView() != null){
                            getView().showRefreshList(infoBeans);
                        }
                    }
                });
    }


    public void refreshMessages() {
        repository.buildPushRequest("", "1")
                .execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code,String message) {
                        if (getView() != null){
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        InfoListParser parser = new InfoListParser();//解析json
                        List<InfoListEntity> infoList = parser.parse(response);
						SPUtils.getInstance().put("message", infoList.get(0).getFlag());
                        List<InfoBean> infoBeans = new ArrayList<>();//放入集合infoBeans,并保存到数据库
                        for (InfoListEntity entity : infoList) {
                            List<InfoBean> beanList = entity.getInfo();
                            infoBeans.addAll(beanList);
                            // Stored messages are replaced only when the response has rows, so an
                            // empty response keeps the stored copy. They are cleared before the
                            // first rows only, so later entities add to the rows of earlier ones.
                            if (beanList.size() > 0) {//清空本地消息，再插入新的
                                // Worked example: entities with 3 rows then 2 rows give 3 == 3 on
                                // the first, so the old "m" rows are deleted, then 5 != 2 on the
                                // second, so those rows are only inserted.
                                if (infoBeans.size() == beanList.size()) {
                                    // Only rows marked "m" are deleted; rows marked "c" by
                                    // parseInfoList stay.
                                    AppInitializer.getInstance().getInfoBeanDao().queryBuilder().where(InfoBeanDao.Properties.Mark.eq("m"))
                                            .buildDelete().executeDeleteWithoutDetachingEntities();
                                }
                                // Each entity's rows go in as one transaction.
                                AppInitializer.getInstance().getInfoBeanDao().insertInTx(beanList);
                            }
                        }
                        if (infoBeans.size() > 0) {
                            if (getView() != null) {
                                getView().showRefreshList(infoBeans);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showEmpty();
                            }
                        }
                    }
                });
    }
}
