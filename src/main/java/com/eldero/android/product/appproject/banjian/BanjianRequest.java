/*
 * Builds, without sending, the list request for one page: the page number and page size are passed
 * through as given, alongside fixed AreaCode and OrgCode parameters.
 */
package com.eldero.android.product.appproject.banjian;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;

public class BanjianRequest {

    public HttpRequest fetchList(String pagenum, String pagerow) {
        return HttpUtils.newRequest("https://gjzwfw.www.gov.cn/bjsjw/elasticsearch/banjian/list.do")
                .addParam("AreaCode", "")
                .addParam("OrgCode", "18")
                .addParam("pagenum", pagenum)
                .addParam("pagesize", pagerow);
    }
}
