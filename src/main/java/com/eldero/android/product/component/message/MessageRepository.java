/*
 * Builds the push list request and reads the messages stored on the device; MessagePresenter
 * executes the one and subscribes to the other.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.rx.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.infolist.InfoBean;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class MessageRepository {


    public HttpRequest buildPushRequest(String sendtime, String type) {
        // One Date feeds both uniquecode and tokenuuid, so both carry the same millisecond value.
        Date date = new Date();
        String url = "https://demo.server.example/portal/interfaces/pushinfolist.do";
        String uuid = AppConfig.getDeviceId();
		// The flag saved by the last successful parse; "-1" until one has been saved.
		String flag = SPUtils.getInstance().getString("message", "-1");
        // The request is returned unsent; the caller executes it and binds it to a lifecycle.
        return HttpUtils.request(url)
                .addParam("siteid","1")
                .addParam("version","1.6")
                .addParam("clienttype","3")
                .addParam("uuid",uuid)
                .addParam("uniquecode",date.getTime()+"")
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() +"YOUR_TOKEN_SALT"+uuid))
                .addParam("sendtime",sendtime)
                .addParam("type",type)
                .addParam("page",String.valueOf(AppConfig.pageLimit))
				.addParam("flag", flag);
    }


    public Observable<List<InfoBean>> loadLocalMessages() {
        return Observable.<List<InfoBean>>create(emitter -> {//加载本地推送列表

            // Highest sendtime first, so in this list the last row holds the lowest sendtime.
            List<InfoBean> infoBeans = AppInitializer.getInstance().getInfoBeanDao().queryBuilder().where(InfoBeanDao.Properties.Mark.eq("m"))
                    .orderDesc(InfoBeanDao.Properties.Sendtime)
                    .build().list();
            // The whole list is emitted once, then the stream completes.
            emitter.onNext(infoBeans);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }
}
