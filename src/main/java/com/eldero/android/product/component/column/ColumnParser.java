/*
 * Turns a column response body into a ColumnEntity using the org.json API. It reads the top-level
 * flag and walks the resource array, copying each object's fields into a new ResourceBean with a
 * default for every missing key. The caller's id goes onto each bean as either its channel id or
 * its category id. The isChannel switch also decides which beans are marked shown.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @类介绍：栏目解析类
 */

public class ColumnParser {

    /**
     * Returns null for a null, empty or "{}" body. Otherwise the result's flag is "" when absent.
     * A missing resource array leaves resource null. An exception partway also leaves resource
     * null, because the list is only attached after the loop finishes.
     */
    public ColumnEntity parseColumnEntity(String json, String id, boolean isChannel) {
        ColumnEntity cbean = new ColumnEntity();

        if(json == null || "".equals(json) || "{}".equals(json)){
            return null;
        }

        try {
            JSONObject root = new JSONObject(json);

            String flag = root.optString("flag", "");
            cbean.setFlag(flag);

            JSONArray resourceArr = root.optJSONArray("resource");

            List<ResourceBean> list = new ArrayList<>();

            if (resourceArr == null) {
                return cbean;
            }

            // Beans keep the array order; their orderid comes from the JSON value, not from the
            // index.
            for (int i = 0; i < resourceArr.length(); i++) {
                JSONObject resourceObj = resourceArr.optJSONObject(i);

                ResourceBean resourceBean = new ResourceBean();

                resourceBean.setResourceId(resourceObj.optString("resourceid", ""));
                resourceBean.setInventtype(resourceObj.optString("inventtype", ""));

                resourceBean.setResourceName(resourceObj.optString("resourcename", ""));
                resourceBean.setCommonType(resourceObj.optString("commontype", ""));
                resourceBean.setHudongType(resourceObj.optString("hudongtype", ""));
                resourceBean.setParid(resourceObj.optString("parid", ""));

                // Only one of channelid and cateid is set from id, and the other keeps its ""
                // default. The presenter's Channelid and Cateid queries later match on these
                // fields.
                if (isChannel) {
                    resourceBean.setChannelid(id);
                } else {
                    resourceBean.setCateid(id);
                }

                resourceBean.setHudongUrl(resourceObj.optString("hudongurl", ""));
                resourceBean.setLightapptype(resourceObj.optString("lightapptype", ""));
                resourceBean.setLightappurl(resourceObj.optString("lightappurl", ""));
                resourceBean.setResourceType(resourceObj.optString("resourcetype", ""));
                resourceBean.setCateimgUrl(resourceObj.optString("cateimgurl", ""));
                resourceBean.setIslogin(resourceObj.optString("islogin", ""));
                resourceBean.setBannerid(resourceObj.optString("bannerid", ""));
                resourceBean.setOrderid(resourceObj.optInt("orderid", 0));

                resourceBean.setWeibotype(resourceObj.optString("weibotype", ""));
                // iscomment defaults to 1 when missing, while issearch and orderid default to 0
                // and isshowtopview and showtype default to "0".
                resourceBean.setIscomment(resourceObj.optInt("iscomment", 1));
                resourceBean.setIssearch(resourceObj.optInt("issearch", 0));
                resourceBean.setTime(resourceObj.optString("time", ""));
                resourceBean.setIsshowtopview(resourceObj.optString("isshowtopview", "0"));
                resourceBean.setShowtype(resourceObj.optString("showtype", "0"));

                // Only the first AppConfig.shownChannelCount channel entries are marked shown. With a
                // value of 8, indices 0 to 7 get "1" and the rest "0". Category entries always get
                // "0".
                if (isChannel && i < AppConfig.shownChannelCount) {
                    resourceBean.setIsShow("1");
                } else {
                    resourceBean.setIsShow("0");
                }

                list.add(resourceBean);
            }

            cbean.setResource(list);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cbean;

    }

}
