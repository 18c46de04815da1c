/*
 * Converts a JSON list response into InfoListEntity objects, one per element of its "resource"
 * array, each holding an InfoBean for every element of that resource's "resourcetitle" array. A
 * reply with a non-null "modecode" is treated as an error reply and yields a single entity
 * carrying only its "message". Every bean is stamped with its resource's id and name and with the
 * mark chosen by the public entry point. Absent fields fall back to "" for strings and 0 for
 * numbers, except iscomment, which defaults to 1.
 */
package com.eldero.android.product.component.infolist;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资源解析类
 */
public class InfoListParser {

    /**
     * Turns a push list response into one entity per resource; its rows are marked "m" (messages).
     */
    public List<InfoListEntity> parse(String jsonStr){
        return parse(jsonStr, "m");
    }

    /**
     * Turns an infolist.do response (same shape) into one entity per resource; its rows are marked
     * "c", the mark of cached list rows.
     */
    public List<InfoListEntity> parseInfoList(String jsonStr){
        return parse(jsonStr, "c");
    }

    /**
     * One entity per resource, each holding its titles as InfoBeans with the given mark. On any
     * exception the entities parsed so far are returned.
     */
    private List<InfoListEntity> parse(String jsonStr, String mark){
        List<InfoListEntity> infoList = new ArrayList<>();
        try {
            JSONObject jsonobj = new JSONObject(jsonStr);
            // isNull is true both when "modecode" is missing and when it is JSON null, so any
            // other value takes this branch; this entity gets no flag, infonum or info.
            if(!jsonobj.isNull("modecode")){
                InfoListEntity entity = new InfoListEntity();
                String message = jsonobj.optString("message","");
                entity.setMessage(message);
                infoList.add(entity);
                return infoList;
            }
            // A missing "resource" key gives null here, the length call then throws, and the catch
            // returns the list still empty.
            JSONArray resources = jsonobj.optJSONArray("resource");
            for(int i=0;i<resources.length();i++){
                InfoListEntity entity = new InfoListEntity();
                List<InfoBean> infoBeans = new ArrayList<>();
                // Each element is re-parsed from its text; an element that is not an object makes
                // the constructor throw and ends the parse.
                JSONObject resource = new JSONObject(resources.get(i).toString());
                String resid= resource.optString("resourceid","");
                String resname= resource.optString("resname","");
                // flag is read from the top level, so every entity of one response carries the
                // same value.
                entity.setFlag(jsonobj.optString("flag",""));
                entity.setInfonum(resource.optString("infonum",""));
                // If this resource lacks "resourcetitle", the loop throws before the entity is
                // added, so the entity being built is lost along with all later ones.
                JSONArray resourcetitles = resource.optJSONArray("resourcetitle");
                for(int k=0;k<resourcetitles.length();k++){
                    InfoBean infoBean = new InfoBean();
                    JSONObject title = new JSONObject(resourcetitles.get(k).toString());
                    // The mark tells messages ("m") from list rows ("c"). The local queries and the
                    // refresh deletes select by it.
                    infoBean.setMark(mark);
                    infoBean.setResourceId(resid);
                    infoBean.setResName(resname);
                    infoBean.setInfoId(title.optString("titleid",""));
                    infoBean.setInfotitle(title.optString("titletext",""));
                    // Every plain space is removed, so "a b c" becomes "abc"; tabs and other
                    // whitespace stay.
                    infoBean.setTitleSubtext(title.optString("titlesubtext","").replaceAll(" ", ""));
                    infoBean.setTime(title.optString("time",""));
                    infoBean.setSendtime(title.optString("sendtime",""));
                    infoBean.setSource(title.optString("source",""));
                    infoBean.setOrderId(title.optInt("orderid",0));
                    // Each "_source" in the URL becomes "_middle", so "pic_source.jpg" becomes
                    // "pic_middle.jpg".
                    String imgurl = title.optString("imageurl","").replaceAll("_source", "_middle");
                    infoBean.setImageurl(imgurl);
                    infoBean.setUrl(title.optString("url",""));
                    infoBean.setTopId(title.optInt("topid",0));
                    infoBean.setPoiLocation(title.optString("poilocation",""));
                    infoBean.setPoitype(title.optString("poitype",""));
                    infoBean.setAddress(title.optString("address",""));
                    infoBean.setInfoType(title.optString("infotype",""));
                    infoBean.setListType(title.optString("listtype",""));
                    infoBean.setZtid(title.optString("ztid",""));
                    infoBean.setZname(title.optString("zname",""));
                    infoBean.setCommentcount(title.optInt("commentcount",0));
                    infoBean.setIscomment(title.optInt("iscomment",1));
                    infoBean.setAudiotime(title.optString("audiotime",""));
                    infoBean.setAudiourl(title.optString("audiourl",""));
                    infoBean.setTagname(title.optString("tagname",""));
                    infoBean.setTagcolor(title.optString("tagcolor",""));
                    infoBeans.add(infoBean);
                }
                entity.setInfo(infoBeans);
                infoList.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoList;
    }
}
