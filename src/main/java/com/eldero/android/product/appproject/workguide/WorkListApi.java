/*
 * Builds, without sending, the HTTP requests for the work guide's department list and item detail
 * endpoints. Callers execute the returned HttpRequest themselves.
 */
package com.eldero.android.product.appproject.workguide;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;

public class WorkListApi {

    /**
     * depcode and userinfo are fixed for every call, while page and pageSize are sent as the
     * strings given.
     */
    public HttpRequest requestDepList(String page,String pageSize) {
        return HttpUtils.newRequest("https://app.govservice.example/fwmhapp/interfaces/matter/selectdeplist.do")
                .addParam("depcode", "18")
                .addParam("userinfo", "2")
                .addParam("page", page)
                .addParam("pageSize", pageSize);
    }

    /**
     * The item id goes out under the parameter name i_id.
     */
    public HttpRequest requestDetail(String itemid,String areacode,String ecode) {
        return HttpUtils.newRequest("https://app.govservice.example/fwmhapp/interfaces/matter/selectDetail.do")
                .addParam("i_id", itemid)
                .addParam("areacode", areacode)
                .addParam("ecode", ecode);
    }
}
