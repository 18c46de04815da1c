/*
 * Turns a search reply in JSON into a flat list of InfoBean. The reply holds a "resource" array of
 * groups; each group has a resourceid, a resname and a "resourcetitle" array of items. Every item
 * becomes one bean that carries its group's id and name, so groups are flattened in order. A reply
 * with both "modecode" and "message" is shown as a toast and yields no beans.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultParser {

    /**
     * The result is never null. If an exception occurs partway through, it holds the beans parsed
     * before that point. For example, a malformed third item leaves the first two beans.
     */
    public ArrayList<InfoBean> parseResult(String response){
        ArrayList<InfoBean> beans = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(response);
            // Both keys must be present and non-null to count as a server message; a reply with
            // only one of them is parsed as results.
            if(!jsonObject.isNull("modecode") && !jsonObject.isNull("message")){
                ToastUtil.show(jsonObject.getString("message"));
                return beans;
            }
            if(!jsonObject.isNull("resource")){
                JSONArray infoList = jsonObject.optJSONArray("resource");
                if(infoList!=null && infoList.length()>0){
                    for(int i = 0; i < infoList.length(); i++){
                        // Each element is turned back into text and parsed again as an object. An
                        // element that is not an object throws, and parsing ends.
                        JSONObject  resource = new JSONObject(infoList.get(i).toString());
                        // Missing group fields become empty strings.
                        String resourceid = resource.optString("resourceid","");
                        String resname = resource.optString("resname","");
                        JSONArray items = resource.optJSONArray("resourcetitle");
                        if(items!=null && items.length()>0){
                            for(int j = 0; j < items.length(); j++){
                                InfoBean curInfo = new InfoBean();
                                JSONObject cur = new JSONObject(items.get(j).toString());
                                // Every parsed bean is marked "c".
                                curInfo.setMark("c");
                                curInfo.setResourceId(resourceid);
                                curInfo.setResName(resname);
                                curInfo.setInfoId(cur.optString("titleid",""));
                                curInfo.setInfotitle(cur.optString("titletext",""));
                                // All plain spaces are removed; for example, "a b c" becomes
                                // "abc".
                                curInfo.setTitleSubtext(cur.optString("titlesubtext","").replaceAll(" ",""));
                                curInfo.setTime(cur.optString("time",""));
                                curInfo.setSource(cur.optString("source",""));
                                curInfo.setOrderId(cur.optInt("orderid",0));
                                // Each "_source" in the image address becomes "_middle"; for
                                // example, "x_source.jpg" becomes "x_middle.jpg".
                                curInfo.setImageurl(cur.optString("imageurl","").replaceAll("_source","_middle"));
                                curInfo.setUrl(cur.optString("url",""));
                                curInfo.setTopId(cur.optInt("topid",0));
                                curInfo.setPoiLocation(cur.optString("poilocation",""));
                                curInfo.setPoitype(cur.optString("poitype",""));
                                curInfo.setAddress(cur.optString("address",""));
                                curInfo.setInfoType(cur.optString("infotype",""));
                                curInfo.setListType(cur.optString("listtype",""));
                                curInfo.setZtid(cur.optString("ztid",""));
                                curInfo.setZname(cur.optString("zname",""));
                                curInfo.setCommentcount(cur.optInt("commentcount",0));
                                // A missing iscomment defaults to 1, while the other missing
                                // numbers default to 0.
                                curInfo.setIscomment(cur.optInt("iscomment",1));
                                curInfo.setAudiotime(cur.optString("audiotime",""));
                                curInfo.setAudiourl(cur.optString("audiourl",""));
                                curInfo.setTagname(cur.optString("tagname",""));
                                curInfo.setTagcolor(cur.optString("tagcolor",""));

                                beans.add(curInfo);
                            }
                        }
                    }

                }
            }
        }catch (Exception e){
            // Any parse failure is only printed; the caller still gets the beans collected so far.
            e.printStackTrace();
        }
        return beans;
    }

}
