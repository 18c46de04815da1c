/*
 * Holds one column or channel resource as parsed from the server, stored through ResourceBeanDao
 * and passed between Android components as a Parcelable. ColumnParser fills the server fields and
 * stamps either channelid or cateid. The repository queries filter on channelid, cateid, parid and
 * isShow and sort on orderid. Parceling writes the fields in a fixed order that the Parcel
 * constructor reads back in the same order, including the apps and infos lists.
 */
package com.eldero.android.product.component.column;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @类介绍：栏目资源返回对象
 */
@Keep
public class ResourceBean implements Parcelable {

    /**
     * Boxed key so it can be null before the row is stored; it is parceled with writeValue so null
     * survives the round trip.
     */
    private Long id;

    //栏目id
    private String resourceId = "";

    //栏目名称
    private String resourceName = "";

    //栏目类型
    private String resourceType = "";

    //页面类型
    private String commonType = "";

    // 互动类型
    private String hudongType = "";

    /**
     * Filled from the "inventtype" key of the response, with "" when the key is missing.
     */
    private String inventtype = "";

    //互动html
    private String hudongUrl = "";

    //轻应用类型
    private String lightapptype = "";

    //轻应用url
    private String lightappurl = "";

    //显示类型
    private String showtype = "";

    //栏目图标地址
    private String cateimgUrl = "";

    //是否需要登录
    private String islogin = "";

    /**
     * Has no default and is not set by ColumnParser, so parsed beans carry null here.
     */
    private String applayout;

    //排序
    private int orderid;

    private String bannerid = "";

    //上级栏目id
    private String parid = "";

    //频道id
    private String channelid = "";

    /**
     * Set instead of channelid when parsing a category; loadColumns and queryChildResources query
     * on it.
     */
    private String cateid = "";

    private String weibotype = "";

    /**
     * ColumnParser uses 1 when the key is missing, though a bean from the no-arg constructor
     * starts at 0.
     */
    private int iscomment;

    /**
     * Defaults to 0 both here and in ColumnParser.
     */
    private int issearch;

    /**
     * Starts as "1", and ColumnParser overwrites it with "1" or "0". The repository's isShow
     * filter compares against this exact string, and ColumnPresenter routes "1" to showResources.
     */
    private String isShow = "1";

    /**
     * Not filled by ColumnParser. It is parceled with writeList and read back into a new
     * ArrayList.
     */
    private List<LightAppBean> apps;

    /**
     * Parceled as a typed list through InfoBean.CREATOR.
     */
    private List<InfoBean> infos;

    /**
     * Has no default here, unlike most string fields; ColumnParser sets "" when the key is
     * missing.
     */
    private String time;

    /**
     * Defaults to "0" both here and in ColumnParser.
     */
    private String isshowtopview = "0";

    /**
     * Leaves every field at its default; ColumnParser starts from this and fills fields one by
     * one.
     */
    public ResourceBean() {
    }

    /**
     * Sets every scalar field from its argument and leaves apps and infos null.
     */
    public ResourceBean(Long id, String resourceId, String resourceName, String resourceType, String commonType,
                        String hudongType, String inventtype, String hudongUrl, String lightapptype, String lightappurl,
                        String showtype, String cateimgUrl, String islogin, int orderid, String bannerid, String parid,
                        String channelid, String cateid, String weibotype, int iscomment, int issearch, String isShow,
                        String isshowtopview, String time, String applayout) {
        this.id              = id;
        this.resourceId      = resourceId;
        this.resourceName    = resourceName;
        this.resourceType    = resourceType;
        this.commonType      = commonType;
        this.hudongType      = hudongType;
        this.inventtype      = inventtype;
        this.hudongUrl       = hudongUrl;
        this.lightapptype    = lightapptype;
        this.lightappurl     = lightappurl;
        this.showtype        = showtype;
        this.cateimgUrl      = cateimgUrl;
        this.islogin         = islogin;
        this.orderid         = orderid;
        this.bannerid        = bannerid;
        this.parid           = parid;
        this.channelid       = channelid;
        this.cateid          = cateid;
        this.weibotype       = weibotype;
        this.iscomment       = iscomment;
        this.issearch        = issearch;
        this.isShow          = isShow;
        this.isshowtopview   = isshowtopview;
        this.time            = time;
        this.applayout       = applayout;
    }

    public String getApplayout() {
        return applayout;
    }

    public void setApplayout(String applayout) {
        this.applayout = applayout;
    }

    public List<LightAppBean> getApps() {
        return apps;
    }

    public void setApps(List<LightAppBean> apps) {
        this.apps = apps;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getCateimgUrl() {
        return cateimgUrl;
    }

    public void setCateimgUrl(String cateimgUrl) {
        this.cateimgUrl = cateimgUrl;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getCommonType() {
        return commonType;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public String getHudongType() {
        return hudongType;
    }

    public void setHudongType(String hudongType) {
        this.hudongType = hudongType;
    }

    public String getHudongUrl() {
        return hudongUrl;
    }

    public void setHudongUrl(String hudongUrl) {
        this.hudongUrl = hudongUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<InfoBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    /**
     * Returns the raw flag; callers compare it as a string, not as a boolean.
     */
    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public int getIssearch() {
        return issearch;
    }

    public void setIssearch(int issearch) {
        this.issearch = issearch;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public int getOrderid() {
        return orderid;
    }

    /**
     * ColumnRepository.saveResources calls this with list positions to fix the sort order that the
     * queries use.
     */
    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getParid() {
        return parid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later value.
     */
    protected ResourceBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        resourceId = in.readString();
        resourceName = in.readString();
        resourceType = in.readString();
        commonType = in.readString();
        hudongType = in.readString();
        inventtype = in.readString();
        hudongUrl = in.readString();
        lightapptype = in.readString();
        lightappurl = in.readString();
        showtype = in.readString();
        cateimgUrl = in.readString();
        islogin = in.readString();
        orderid = in.readInt();
        bannerid = in.readString();
        parid = in.readString();
        channelid = in.readString();
        cateid = in.readString();
        weibotype = in.readString();
        iscomment = in.readInt();
        issearch = in.readInt();
        isShow = in.readString();
        isshowtopview = in.readString();
        time = in.readString();
        applayout = in.readString();
        // readList appends into an existing list, so one is created first; a null apps list
        // written on the other side comes back as an empty list.
        apps = new ArrayList<>();
        in.readList(apps,LightAppBean.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so infos can come back
        // null.
        infos = in.createTypedArrayList(InfoBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a null id, which writeLong could not represent.
        dest.writeValue(id);
        dest.writeString(resourceId);
        dest.writeString(resourceName);
        dest.writeString(resourceType);
        dest.writeString(commonType);
        dest.writeString(hudongType);
        dest.writeString(inventtype);
        dest.writeString(hudongUrl);
        dest.writeString(lightapptype);
        dest.writeString(lightappurl);
        dest.writeString(showtype);
        dest.writeString(cateimgUrl);
        dest.writeString(islogin);
        dest.writeInt(orderid);
        dest.writeString(bannerid);
        dest.writeString(parid);
        dest.writeString(channelid);
        dest.writeString(cateid);
        dest.writeString(weibotype);
        dest.writeInt(iscomment);
        dest.writeInt(issearch);
        dest.writeString(isShow);
        dest.writeString(isshowtopview);
        dest.writeString(time);
        dest.writeString(applayout);
        // apps goes through writeList, which writes each element with its runtime type. infos uses
        // writeTypedList, matching createTypedArrayList in the constructor.
        dest.writeList(apps);
        dest.writeTypedList(infos);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild beans from a Parcel. newArray supplies typed arrays when arrays
     * of beans are unparceled.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel in) {
            return new ResourceBean(in);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            return new ResourceBean[size];
        }
    };


}
