/*
 * Holds one home-screen channel as plain strings and lets it be passed between Android components
 * through a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR uses that constructor to rebuild instances. The no-argument constructor
 * and the setters serve callers that fill the bean one field at a time.
 */
package com.eldero.android.product.component.channel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class ChannelBean implements Parcelable{
    /**
     * Every field is a String, including the flag-like ones. HomeCenterFragment compares type with
     * "1" and coltype with "3" as text, so a null or differently formatted value simply fails
     * those tests.
     */
    private String id;
    private String havenew;//是否有新内容
    private String channeltype;
    private String firstpic;
    private String name;
    private String orderid;
    private String coltype;
    private String type;
    private String islogin;
    private String hudongtype;
    private String hudongurl;
    private String inventtype;
    private String hudongname;
    private String remark;
    private String cateimgurl;
    private String lightappurl;
    private String issearch;
    private String bannerid;
    private String weibotype;
    private String commontype;

    public ChannelBean() {
    }

    /**
     * Assigns all twenty fields in declaration order. The arguments are positional and all of one
     * type, so swapping two of them still compiles.
     */
    public ChannelBean(String id, String havenew, String channeltype, String firstpic, String name, String orderid,
                       String coltype, String type, String islogin, String hudongtype, String hudongurl, String inventtype,
                       String hudongname, String remark, String cateimgurl, String lightappurl, String issearch,
                       String bannerid, String weibotype, String commontype) {
        this.id = id;
        this.havenew = havenew;
        this.channeltype = channeltype;
        this.firstpic = firstpic;
        this.name = name;
        this.orderid = orderid;
        this.coltype = coltype;
        this.type = type;
        this.islogin = islogin;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.inventtype = inventtype;
        this.hudongname = hudongname;
        this.remark = remark;
        this.cateimgurl = cateimgurl;
        this.lightappurl = lightappurl;
        this.issearch = issearch;
        this.bannerid = bannerid;
        this.weibotype = weibotype;
        this.commontype = commontype;
    }

    /**
     * Reads the twenty strings back in the order writeToParcel wrote them. A Parcel carries no
     * field names, so adding, removing or reordering a field must be done in both methods at once,
     * or every later value lands in the wrong field.
     */
    protected ChannelBean(Parcel in) {
        id = in.readString();
        havenew = in.readString();
        channeltype = in.readString();
        firstpic = in.readString();
        name = in.readString();
        orderid = in.readString();
        coltype = in.readString();
        type = in.readString();
        islogin = in.readString();
        hudongtype = in.readString();
        hudongurl = in.readString();
        inventtype = in.readString();
        hudongname = in.readString();
        remark = in.readString();
        cateimgurl = in.readString();
        lightappurl = in.readString();
        issearch = in.readString();
        bannerid = in.readString();
        weibotype = in.readString();
        commontype = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(havenew);
        dest.writeString(channeltype);
        dest.writeString(firstpic);
        dest.writeString(name);
        dest.writeString(orderid);
        dest.writeString(coltype);
        dest.writeString(type);
        dest.writeString(islogin);
        dest.writeString(hudongtype);
        dest.writeString(hudongurl);
        dest.writeString(inventtype);
        dest.writeString(hudongname);
        dest.writeString(remark);
        dest.writeString(cateimgurl);
        dest.writeString(lightappurl);
        dest.writeString(issearch);
        dest.writeString(bannerid);
        dest.writeString(weibotype);
        dest.writeString(commontype);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field by name when unparcelling, so it must keep the name
     * CREATOR and stay static.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        /**
         * Return a new instance from the data in the specified parcel.
         *
         * @param in The Parcel in which the object was previously written.
         * @return A new Object created from the data in the parcel.
         */
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which consumes the values in the
            // order they were written.
            return new ChannelBean(in);
        }

        /**
         * @return A new array of the Object, with every entry
         * initialized to null.
         */
        @Override
        public ChannelBean[] newArray(int size) {
            // Called with the length of a parcelled array before its elements are created.
            return new ChannelBean[size];
        }
    };

    public String getId() {
        return id;
    }

    /**
     * Setters change only this instance; a copy already written to a Parcel keeps the old values.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the new-content marker as raw text; no conversion to boolean is done here.
     */
    public String getHavenew() {
        return havenew;
    }

    public void setHavenew(String havenew) {
        this.havenew = havenew;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    /**
     * firstpic is the URL that HomeCenterFragment hands to the image loader for the tab icon.
     */
    public String getFirstpic() {
        return firstpic;
    }

    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
    }

    /**
     * name is the text HomeCenterFragment shows as the tab title.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * type and coltype are read together by HomeCenterFragment: the values "1" and "3" make the
     * fourth tab keep the toolbar visible.
     */
    public String getColtype() {
        return coltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getHudongname() {
        return hudongname;
    }

    public void setHudongname(String hudongname) {
        this.hudongname = hudongname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

}
