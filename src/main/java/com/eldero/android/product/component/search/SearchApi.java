/*
 * Builds search requests for the searchinfolist.do interface and returns them without sending
 * them; callers execute them. Both methods send the same parameters: fixed client, site, page and
 * version values, the search type from AppConfig, the device id, a millisecond timestamp and a
 * token encrypted from that timestamp and the device id. They differ only in the address handed to
 * HttpUtils.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;

/**
 * 搜索接口类
 */

public class SearchApi {

    /**
     * total is sent as "num" and page is fixed at "1", so only the first page of that size is
     * asked for. One Date feeds both uniquecode and tokenuuid, so the two carry the same
     * millisecond value.
     */
    public HttpRequest requestSearch(String keyword,String resourceId,String total) {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpUtils.request("interfaces/searchinfolist.do")
                .addParam("clienttype", "3")
                .addParam("keyword", keyword)
                .addParam("siteid", "1")
                .addParam("type", AppConfig.searchType)
                .addParam("resourceid",resourceId)
                .addParam("num",total)
                .addParam("page","1")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "<TOKEN_SALT>" + uuid))
                .addParam("version", "1.6");

    }
    /**
     * Same parameters as requestSearch. Only the request address differs: it is a full address
     * rather than an interface path.
     */
    public HttpRequest requestSearchJmp(String keyword,String resourceId,String total) {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpUtils.request("https://portal.example/jmportaldx/interfaces/searchinfolist.do")
                .addParam("clienttype", "3")
                .addParam("keyword", keyword)
                .addParam("siteid", "1")
                .addParam("type", AppConfig.searchType)
                .addParam("resourceid",resourceId)
                .addParam("num",total)
                .addParam("page","1")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "<TOKEN_SALT>" + uuid))
                .addParam("version", "1.6");

    }



}
