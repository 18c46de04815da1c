/*
 * Builds the subscribed-columns request and caches its raw answer under one preference key.
 * getSubscribedList parses that cache through ColumnParser on every call, and clearData deletes
 * it. Nothing here sends the request: the caller executes it, passes the answer to saveSubscribed,
 * and then reads the list back.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtil;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.config.AppConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @类介绍：我的订阅。The last answer of interfaces/mysubscribe.do (a column list like the column
 * requests give) is kept in the preferences, so the list shows at once on the next visit.
 */
public class SubscribeModel {

    /**
     * Shared by the save, both reads and clear, so all four act on the same entry.
     */
    private static final String KEY_SUBSCRIBED = "subscribe_list";

    /**
     * 请求用户订阅的栏目
     */
    public HttpRequest buildSubscribedRequest(String loginId) {
        // A single timestamp feeds both uniquecode and the tokenuuid input, so the two values
        // always agree.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        // tokenuuid is EncryptUtil's result on the timestamp, a fixed string and the device id
        // joined in that order; siteid, version and clienttype are fixed values.
        return HttpUtils
                .newRequest("interfaces/mysubscribe.do")
                .addParam("siteid", "1")
                .addParam("version", "1.6")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtil.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("loginid", loginId);
    }

    /**
     * Stores the answer unparsed and replaces the previous one; parsing happens only when reading.
     */
    public void saveSubscribed(String json) {
        SPUtils.getInstance().put(KEY_SUBSCRIBED, json);
    }

    /** The stored answer as is (the old screens read its topflag too). */
    public String getSubscribedJson() {
        return SPUtils.getInstance().getString(KEY_SUBSCRIBED, "");
    }

    /**
     * 本地保存的订阅栏目; empty when nothing is stored.
     */
    public List<ResourceBean> getSubscribedList() {
        ColumnEntity entity = new ColumnParser()
                .parseColumnEntity(SPUtils.getInstance().getString(KEY_SUBSCRIBED, ""), "", false);
        // A null entity or a null resource list gives a new empty list, so callers never receive
        // null.
        if (entity == null || entity.getResource() == null) {
            return new ArrayList<>();
        }
        // The parser's list is returned directly, and each call parses the stored text again.
        return entity.getResource();
    }

    /**
     * 清除订阅数据（退出登录时）
     */
    public void clearData() {
        SPUtils.getInstance().remove(KEY_SUBSCRIBED);
    }
}
