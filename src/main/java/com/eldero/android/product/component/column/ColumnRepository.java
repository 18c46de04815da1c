/*
 * Builds the two column requests and wraps the database reads and writes for ResourceBean rows.
 * Both request builders share the same base parameters, including a timestamp and a token
 * encrypted from that same timestamp and the device id. Reads are Observables that run a greenDAO
 * query only when subscribed and pass through RxSchedulers.applySchedulers. Writes each start a
 * new Thread and return at once with no completion signal.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.rx.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @类介绍：栏目
 */

public class ColumnRepository {

    /**
     * Builds the channel request without the channel id or flag, which ColumnPresenter adds. A
     * single Date feeds both uniquecode and tokenuuid, so both carry the same millisecond value.
     */
    public HttpRequest buildChannelRequest() {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpUtils.newRequest("interfaces/chancates.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));

    }

    /**
     * Uses the same base parameters as buildChannelRequest, plus cateid, the caller's cached flag
     * and a fixed type of "1".
     */
    public HttpRequest buildColumnRequest(String cateId, String flag) {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpUtils.newRequest("interfaces/cates.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("cateid", cateId)
                .addParam("flag", flag)
                .addParam("type", "1");


    }

    /**
     * Inserts the bean, or replaces the stored row with the same key, on a new thread; the call
     * returns before the write happens.
     */
    public void saveResource(ResourceBean resourceBean, String cateId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppInitializer.getInstance().getResourceBeanDao().insertOrReplace(resourceBean);
            }
        }).start();
    }


    /**
     * Each bean's orderid becomes its list index, so three beans get 0, 1 and 2. The beans passed
     * in are changed in place. updateInTx then writes all of them in one transaction, matching
     * stored rows by key.
     */
    public void saveResources(List<ResourceBean> resources, String cateId){

        new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < resources.size(); i++) {
                    resources.get(i).setOrderid(i);
                }

                AppInitializer.getInstance().getResourceBeanDao().updateInTx(resources);
            }
        }).start();

    }


    /**
     * When StringUtils.isEmpty(isShow) holds, every row of the channel is returned; otherwise only
     * rows whose isShow equals that exact string, such as "1".
     */
    public Observable<List<ResourceBean>> queryResourcesAsc(String channelId, String isShow) {

        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) throws Exception {

                QueryBuilder<ResourceBean> builder;

                if (StringUtils.isEmpty(isShow)) {
                    builder = AppInitializer.getInstance().getResourceBeanDao().queryBuilder()
                            .where(ResourceBeanDao.Properties.Channelid.eq(channelId));

                } else {
                    builder = AppInitializer.getInstance().getResourceBeanDao().queryBuilder()
                            .where(ResourceBeanDao.Properties.Channelid.eq(channelId), ResourceBeanDao.Properties.IsShow.eq(isShow));

                }

                // Ascending orderid puts the row with the lowest index from saveResources or the
                // JSON first.
                builder.orderAsc(ResourceBeanDao.Properties.Orderid);

                Query<ResourceBean> query = builder
                        .build();
                List<ResourceBean> resources = query.list();

                emitter.onNext(resources);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.<List<ResourceBean>>applySchedulers());
    }

    /**
     * Same filters as queryResourcesAsc, sorted by descending orderid.
     */
    public Observable<List<ResourceBean>> queryResourcesDesc(String channelId, String isShow) {

        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) throws Exception {

                QueryBuilder<ResourceBean> builder;

                if (StringUtils.isEmpty(isShow)) {
                    builder = AppInitializer.getInstance().getResourceBeanDao().queryBuilder()
                            .where(ResourceBeanDao.Properties.Channelid.eq(channelId));

                } else {
                    builder = AppInitializer.getInstance().getResourceBeanDao().queryBuilder()
                            .where(ResourceBeanDao.Properties.Channelid.eq(channelId), ResourceBeanDao.Properties.IsShow.eq(isShow));

                }

                builder.orderDesc(ResourceBeanDao.Properties.Orderid);

                Query<ResourceBean> query = builder
                        .build();
                List<ResourceBean> resources = query.list();

                emitter.onNext(resources);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.<List<ResourceBean>>applySchedulers());
    }


    /**
     * Both the category and the parent id must match; ColumnPresenter passes the category id as
     * parid to get that category's top-level rows.
     */
    public Observable<List<ResourceBean>> queryChildResources(String cateId, String parid) {

        return Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) throws Exception {

                Query<ResourceBean> query = AppInitializer.getInstance().getResourceBeanDao().queryBuilder()
                        .where(ResourceBeanDao.Properties.Cateid.eq(cateId), ResourceBeanDao.Properties.Parid.eq(parid))
                        .orderAsc(ResourceBeanDao.Properties.Orderid)
                        .build();
                List<ResourceBean> resources = query.list();

                emitter.onNext(resources);
                emitter.onComplete();
            }
        }).compose(RxSchedulers.<List<ResourceBean>>applySchedulers());
    }

}
