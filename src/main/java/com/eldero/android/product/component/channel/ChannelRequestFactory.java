/*
 * Builds the request for the home channel interface. It sends fixed site, version and client-type
 * parameters, the device id, a millisecond timestamp, and a token encrypted from that timestamp, a
 * salt and the device id.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

public class ChannelRequestFactory {
    public HttpRequest buildFirstRequest() {
        // One Date feeds both uniquecode and tokenuuid, so the two timestamps always agree.
        final Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        // tokenuuid 由时间戳、盐值和设备标识加密生成
        return HttpUtils.request("interfaces/first.do")
            .addParam("siteid", "1")
            .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid",deviceId)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT"+deviceId));
                }
}
