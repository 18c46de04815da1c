/*
 * Provides the home screen's data. loadColumns reads a channel's columns from the local database
 * and attaches each column's stored items, emitting them once as a single list before completing.
 * buildPageRequest prepares the token-bearing server request for the channel's page.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.rx.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class HomeModel {
    public Observable<List<ResourceBean>> loadColumns(String channelId) {
        // Nothing is read until the observable is subscribed.
        return Observable.<List<ResourceBean>>create(emitter -> {
            List<ResourceBean> list = AppInitializer.getInstance()
                    .getResourceBeanDao()
                    .queryBuilder()
                    .where(ResourceBeanDao.Properties.Channelid.eq(channelId))
                    .build()
                    .list();
            // Type "2" columns get their info items and type "3" columns their light apps, both
            // limited to rows marked "c"; columns of any other type are emitted without items.
            for(ResourceBean bean : list) {
                if("2".equals(bean.getResourceType())) {
                    // Items are sorted by TopId descending, then OrderId ascending: (top 1, order
                    // 5), (top 0, order 1), (top 1, order 2) come out as (1,2), (1,5), (0,1).
                    bean.setInfos(
                            AppInitializer.getInstance()
                                    .getInfoBeanDao()
                                    .queryBuilder()
                                    .where(InfoBeanDao.Properties.ResourceId.eq(bean.getResourceId())
                                            , InfoBeanDao.Properties.Mark.eq("c"))
                                    .orderDesc(InfoBeanDao.Properties.TopId)
                                    .orderAsc(InfoBeanDao.Properties.OrderId)
                                    .build()
                                    .list()
                    );
                }else if("3".equals(bean.getResourceType())){
                    bean.setApps(AppInitializer.getInstance()
                            .getLightAppBeanDao()
                            .queryBuilder()
                            .where(LightAppBeanDao.Properties.Resourceid.eq(bean.getResourceId()),
                                    LightAppBeanDao.Properties.Mark.eq("c"))
                            .build()
                            .list());
                }
            }
            emitter.onNext(list);
            emitter.onComplete();
        })
                .observeOn(Schedulers.io())
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Builds, but does not send, the GET request for a channel's page; siteid, version and
     * clienttype are fixed values.
     */
    public HttpRequest buildPageRequest(String channelId){
        // One Date feeds both uniquecode and the token, so the server receives the same
        // millisecond value in both.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpUtils.get("interfaces/getcomppage.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime()+"")
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + uuid))
                .addParam("channelid", channelId);
    }
}
