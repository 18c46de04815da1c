/*
 * Builds info list requests and reads cached infos back from the local database. Both request
 * builders send the same query fields, including the flag stored in SPUtils under "infolist_" plus
 * the resource id. Only buildInfoListRequest adds a uniquecode and a tokenuuid, and the two
 * builders use different endpoints. Both query methods select cached rows with mark "c", sorted by
 * topId descending and then orderId ascending. Each delivers its result as a single list through
 * an Observable composed with RxSchedulers.applySchedulers.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.rx.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.core.AppInitializer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InfoListModel {

    public HttpRequest buildInfoListRequest(String resourceId,
                                                          String topId, String orderId, String time,
                                                          String type, String page) {
        // One Date feeds both uniquecode and tokenuuid, so the timestamp inside the token matches
        // the one sent beside it.
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();

        // The stored flag is keyed per resource. For example, resource "12" reads "infolist_12", and
        // "-1" is sent when nothing has been stored yet.
        String flag = SPUtils.getInstance().getString("infolist_" + resourceId, "-1");

        return HttpUtils.request("interfaces/infolist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + deviceId))
                .addParam("resourceid", resourceId)
                .addParam("topid", topId)
                .addParam("orderid", orderId)
                .addParam("time", time)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("flag",flag);
    }

    /**
     * ids is comma separated. Each id gets at most AppConfig.columnInfoCount rows, so "3,5" yields up
     * to twice that many. Results are concatenated in the order the ids are listed.
     */
    public Observable<List<InfoBean>> queryInfosByResourceIds(String ids) {
        return Observable.<List<InfoBean>>create(emitter -> {

            // A null ids throws here inside the emitter, and Observable.create passes that
            // exception to onError instead of emitting.
            String[] resArray = ids.split(",");

            List<InfoBean> allInfos = new ArrayList<>();
            for (String resId : resArray) {
                List<InfoBean> infoBeans = AppInitializer.getInstance().getInfoBeanDao().queryBuilder()
                        .where(InfoBeanDao.Properties.ResourceId.eq(resId),
                                InfoBeanDao.Properties.Mark.eq("c"))
                        .orderDesc(InfoBeanDao.Properties.TopId)
                        .orderAsc(InfoBeanDao.Properties.OrderId)
                        .limit(AppConfig.columnInfoCount)
                        .build().list();

                // Resources with no cached rows add nothing, so the emitted list may be empty but
                // is never null.
                if (infoBeans != null && infoBeans.size() > 0) {
                    allInfos.addAll(infoBeans);
                }
            }

            // Emits one combined list, then completes.
            emitter.onNext(allInfos);
            emitter.onComplete();

        }).compose(RxSchedulers.applySchedulers());

    }

    /**
     * The single-resource form takes a caller-chosen limit and emits the DAO result directly, with
     * no empty check.
     */
    public Observable<List<InfoBean>> queryInfosByResource(String resourceId, int limit) {
        return Observable.<List<InfoBean>>create(emitter -> {
            List<InfoBean> infoBeans = AppInitializer.getInstance().getInfoBeanDao().queryBuilder()
                    .where(InfoBeanDao.Properties.ResourceId.eq(resourceId),
                            InfoBeanDao.Properties.Mark.eq("c"))
                    .orderDesc(InfoBeanDao.Properties.TopId)
                    .orderAsc(InfoBeanDao.Properties.OrderId)
                    .limit(limit)
                    .build().list();

            emitter.onNext(infoBeans);
            emitter.onComplete();

        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Sends the same parameters as buildInfoListRequest without uniquecode and tokenuuid, to a
     * fixed absolute address rather than the "interfaces/infolist.do" path.
     */
    public HttpRequest buildRemoteInfoListRequest(String resourceId,
                                                          String topId, String orderId, String time,
                                                          String type, String page) {
        String deviceId = AppConfig.getDeviceId();

        // Reads the same "infolist_" key as buildInfoListRequest, so both requests send the same
        // flag for a given resource.
        String flag = SPUtils.getInstance().getString("infolist_" + resourceId, "-1");

        return HttpUtils.request("https://portal.example/portal/interfaces/infolist.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("resourceid", resourceId)
                .addParam("topid", topId)
                .addParam("orderid", orderId)
                .addParam("time", time)
                .addParam("type", type)
                .addParam("page", page)
                .addParam("flag", flag);
    }
}
