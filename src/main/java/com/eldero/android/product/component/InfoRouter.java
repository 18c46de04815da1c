/*
 * Opens the screen that matches an info item's type code and passes the caller's source tag to
 * each target. Photo galleries, external links, video articles, map points, street views and topic
 * pages each have their own activity. Any other code opens a plain article.
 */
package com.eldero.android.product.component;

import android.content.Context;
import android.content.Intent;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;

public class InfoRouter {
    public static void openInfo(Context context, InfoBean bean, String fromSource) {
        String infoType = bean.getInfoType();
        switch (infoType) {
            case "4":
                //一图多图文
                PhotoBrowseActivity.start(context, bean, fromSource);
                break;
            case "5":
                //外链
                Intent intent = new Intent();
                intent.putExtra("URL", bean.getUrl());
                intent.putExtra("TITLE", bean.getInfotitle());
                intent.putExtra("ISGOBACK", "0");
                intent.putExtra("TOP_TYOE", "0");
                intent.putExtra("from", fromSource);
                intent.setClass(context, WebviewActivity.class);
                // For push launches the web view starts with NEW_TASK, which Android requires when
                // the context is not an Activity, plus CLEAR_TOP.
                if("push".equals(fromSource)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
                break;
            case "6":
                ArticleActivity.startWithVideo(context, bean, infoType, bean.getUrl(), bean.getImageurl(), fromSource);
                break;
            case "7":
                //地图
                String poitype = bean.getPoitype();
                String poiLocation = bean.getPoiLocation();
                // poiLocation has the form "first,second", for example "30.5,114.3". Poitype "3"
                // parses both parts to doubles for the street view. Other poitypes pass the
                // strings to the map as lat "30.5" and lng "114.3". A missing or comma-less value
                // opens nothing.
                if("3".equals(poitype)) {
                    // 街景
                    if(poiLocation != null && !"".equals(poiLocation) && poiLocation.contains(",")) {
                        String[] params = poiLocation.split(",");
                        LBSStreetActivity.start(context, Double.parseDouble(params[0]), Double.parseDouble(params[1]), fromSource);
                    }
                } else {
                    // 地图点
                    if(poiLocation != null && !"".equals(poiLocation) && poiLocation.contains(",")) {
                        String lat = poiLocation.split(",")[0];
                        String lng = poiLocation.split(",")[1];
                        LBSMapActivity.start(context, lat, lng, bean.getAddress(), fromSource);
                    }
                }
                break;
            case "8":
                // Type "8" asks WrapFragmentActivity for topic type 2, which loads an
                // InfoListNewFragment. Type "9" asks for type 1, which loads a
                // ColumnScrollFragment.
                WrapFragmentActivity.startZt(context, bean.getZtid(), bean.getZname(), 2, fromSource);
                break;
            case "9":
                WrapFragmentActivity.startZt(context, bean.getZtid(), bean.getZname(), 1, fromSource);
                break;
            default:
                ArticleActivity.start(context, bean, fromSource);
                break;
        }
    }
}
