/*
 * Handles favourites in two separate ways. It returns HttpRequest objects for the server's collect
 * endpoints, and it reads and writes favourites in the local SCInfoBeanDao table, where a
 * favourite is a row whose mark is "f". All four request builders share the same preamble of fixed
 * client parameters, a fresh millisecond timestamp, and a token derived from that timestamp and
 * the device id. saveFavorite and deleteFavorite run inside Observables composed with
 * RxSchedulers.applySchedulers, while isFavorite queries directly on the calling thread.
 */
package com.eldero.android.product.component.favorite;

import android.annotation.SuppressLint;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.rx.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.product.SCInfoBeanDao;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FavoriteManager {
    /**增加收藏的操作*/
    public HttpRequest addCollect(String userId, String userName, String collectId, String infoName, String type){
        // The timestamp is read once and used both as uniquecode and inside the token, so the two
        // always agree. For example, time 42 gives uniquecode "42" and a token encrypted from
        // "42", the fixed string and the device id joined.
        Date date = new Date();
        long time = date.getTime();
        String deviceId = AppConfig.getDeviceId();
        // siteid and siteId are both sent with "1". The request then adds the user, the item's
        // collectId and infoName, and the caller's type unchanged.
        return HttpUtils
                .newRequest("interfaces/collect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", ""+time)
                .addParam("tokenuuid", EncryptUtil.encrypt(time + "YOUR_TOKEN_SALT"+ deviceId))
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("userName", userName)
                .addParam("type", type)
                .addParam("collectId", collectId)
                .addParam("infoName", infoName);
    }
    /**查询是否已被收藏信息*/
    public HttpRequest queryCollect(String userId, String type){
        // Identifies only the user and a type, with no collectId or infoName.
        Date date = new Date();
        long time = date.getTime();
        String deviceId = AppConfig.getDeviceId();
        return HttpUtils
                .newRequest("interfaces/inquireCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", ""+time)
                .addParam("tokenuuid", EncryptUtil.encrypt(time + "YOUR_TOKEN_SALT"+ deviceId))
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("type", type);
    }
    /**取消收藏*/
    public HttpRequest cancelCollect(String userId, String collectId, String typeId){
        Date date = new Date();
        long time = date.getTime();
        String deviceId = AppConfig.getDeviceId();
        // Same preamble as addCollect; the typeId argument is sent under the parameter name type.
        return HttpUtils
                .newRequest("interfaces/cancelCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", ""+time)
                .addParam("tokenuuid", EncryptUtil.encrypt(time + "YOUR_TOKEN_SALT"+ deviceId))
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("collectId", collectId)
                .addParam("type", typeId);
    }

    /**实时收藏*/
    public HttpRequest realCollect(String userId, String collectId, String typeId){
        Date date = new Date();
        long time = date.getTime();
        String deviceId = AppConfig.getDeviceId();
        // Sends exactly the same parameters as cancelCollect and differs only in the endpoint
        // path.
        return HttpUtils
                .newRequest("interfaces/realCollect.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", ""+time)
                .addParam("tokenuuid", EncryptUtil.encrypt(time + "YOUR_TOKEN_SALT"+ deviceId))
                .addParam("siteId", "1")
                .addParam("userId", userId)
                .addParam("collectId", collectId)
                .addParam("type", typeId);
    }

    /**解析轻应用*/
    public LightAppBean parseLightApp(JSONObject object) {
        // Absent JSON keys become empty strings because optString is used. mark is set to the same
        // "f" used for local favourites.
        LightAppBean lightAppBean = new LightAppBean();
        lightAppBean.setMark("f");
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

    public Observable<List<FavoriteBean>> getFavorites() {
        // The query runs only when the Observable is subscribed. It then emits the whole matching
        // list once and completes, emitting an empty list when there are no favourites.
        return Observable.<List<FavoriteBean>>create(emitter -> {
            List<FavoriteBean> favorites = AppInitializer.getInstance()
                    .getSCInfoBeanDao()
                    .queryBuilder()
                    .where(SCInfoBeanDao.Properties.Mark.eq("f"))
                    .build()
                    .list();
            emitter.onNext(favorites);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**保存收藏文章*/
    @SuppressLint("CheckResult")
    public void saveFavorite(InfoBean infoBean) {
        // These setters change the caller's InfoBean before conversion, so that object also ends
        // up with the new collection time and mark "f".
        infoBean.setCollectionTime(String.valueOf(System.currentTimeMillis()));
        infoBean.setMark("f");
        FavoriteBean favoriteBean = FavoriteBean.fromInfoBean(infoBean);
        // The favourites table numbers its own rows; the info table's id could clash with one.
        favoriteBean.setRecordId(null);
        // The insert runs inside the Observable body when subscribe() is called, and nothing is
        // emitted. The returned Disposable is dropped, which the CheckResult suppression on the
        // method allows.
        Observable.create(emitter -> {
            AppInitializer.getInstance()
                    .getSCInfoBeanDao()
                    .insert(favoriteBean);
        }).compose(RxSchedulers.applySchedulers()).subscribe();
    }

    public void deleteFavorite(String infoId) {
        // Removes every row with this infoId and mark "f", so duplicate favourites all go while
        // rows with other marks stay. executeDeleteWithoutDetachingEntities deletes in SQL without
        // detaching entity objects the DAO has already cached.
        Observable.create(emitter -> {
            AppInitializer.getInstance()
                    .getSCInfoBeanDao()
                    .queryBuilder()
                    .where(
                            SCInfoBeanDao.Properties.InfoId.eq(infoId),
                            SCInfoBeanDao.Properties.Mark.eq("f")
                    ).buildDelete().executeDeleteWithoutDetachingEntities();
        }).compose(RxSchedulers.applySchedulers()).subscribe();
    }

    public boolean isFavorite(String infoId) {
        // Runs synchronously on the caller's thread. unique() expects at most one row matching
        // both conditions and returns null when there is none, which gives false.
        FavoriteBean favoriteBean = AppInitializer.getInstance()
                .getSCInfoBeanDao()
                .queryBuilder()
                .where(
                        SCInfoBeanDao.Properties.InfoId.eq(infoId),
                        SCInfoBeanDao.Properties.Mark.eq("f")
                ).build().unique();
        if(favoriteBean != null) {
            return true;
        } else {
            return false;
        }
    }

}
