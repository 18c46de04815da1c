/*
 * Holds one info item for the lists and the local cache, and lets it travel between Android
 * components as a Parcelable. The JSON parsers use the no-argument constructor plus setters. The
 * long constructor sets every field except the three booleans. The Parcel constructor and
 * writeToParcel are a matched pair that read and write the same fields in the same order. isRead,
 * isCollection and isVideoShow are carried through the Parcel but are not constructor parameters.
 */
package com.eldero.android.product.component.infolist;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class InfoBean implements Parcelable {

    /**
     * A boxed Long, so it may be null; writeValue and readValue carry that null through the
     * Parcel.
     */
    private Long id;
    private String infoId;
    /**
     * The column this item belongs to; together with mark, it selects the item's cached rows.
     */
    private String resourceId;
    private String resName;

    private String infotitle;
    private String titleSubtext;
    private String subTilte;
    /**
     * When filled by HomePresenter.parseInfoBean, this holds the "_middle" variant of the URL.
     */
    private String imageurl;
    private String source;
    private String time;
    private String guest;

    private String url;    //地址
    private String contentUrl;
    private String downUrl;

    /**
     * Cached lists sort by topId descending, then orderId ascending. For example, rows (topId 1,
     * orderId 5), (0, 1) and (0, 2) come out in that order.
     */
    private int topId;
    private int orderId;
    private String poitype;
    private String poiLocation; //位置
    private String address;     //地址

    private String infoType;
    private String listType;

    private String ztid;//专题id
    private String zname;//专题名称
    private int commentcount;//评论数量
    /**
     * The parsers default this to 1 when the key is missing.
     */
    private int iscomment;//是否允许评论
    private String sendtime;

    private String collectionTime;
    /**
     * HomePresenter sets "c" on every info it parses, and both the cache delete and the
     * InfoListModel queries match only that value.
     */
    private String mark;
    private String tagid;
    private String audiourl;
    private String audiotime;
    private String tagcolor;
    private String tagname;

    /**
     * None of the three flags is a constructor parameter, so beans built by either public
     * constructor start with all three false.
     */
    private boolean isRead = false;
    private boolean isCollection;
    public boolean isVideoShow = false;

    public InfoBean() {
    }

    /**
     * Takes the fields in the same order the Parcel uses, which makes the three booleans the only
     * Parcel values it does not set.
     */
    public InfoBean(Long id, String infoId, String resourceId, String resName, String infotitle, String titleSubtext,
                    String subTilte, String imageurl, String source, String time, String guest, String url,
                    String contentUrl, String downUrl, int topId, int orderId, String poitype, String poiLocation,
                    String address, String infoType, String listType, String ztid, String zname, int commentcount,
                    int iscomment, String sendtime, String collectionTime, String mark, String tagid, String audiourl,
                    String audiotime, String tagcolor, String tagname) {
        this.id = id;
        this.infoId = infoId;
        this.resourceId = resourceId;
        this.resName = resName;
        this.infotitle = infotitle;
        this.titleSubtext = titleSubtext;
        this.subTilte = subTilte;
        this.imageurl = imageurl;
        this.source = source;
        this.time = time;
        this.guest = guest;
        this.url = url;
        this.contentUrl = contentUrl;
        this.downUrl = downUrl;
        this.topId = topId;
        this.orderId = orderId;
        this.poitype = poitype;
        this.poiLocation = poiLocation;
        this.address = address;
        this.infoType = infoType;
        this.listType = listType;
        this.ztid = ztid;
        this.zname = zname;
        this.commentcount = commentcount;
        this.iscomment = iscomment;
        this.sendtime = sendtime;
        this.collectionTime = collectionTime;
        this.mark = mark;
        this.tagid = tagid;
        this.audiourl = audiourl;
        this.audiotime = audiotime;
        this.tagcolor = tagcolor;
        this.tagname = tagname;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * a field added in one method and not at the same position in the other shifts every later
     * value.
     */
    protected InfoBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        infoId = in.readString();
        resourceId = in.readString();
        resName = in.readString();
        infotitle = in.readString();
        titleSubtext = in.readString();
        subTilte = in.readString();
        imageurl = in.readString();
        source = in.readString();
        time = in.readString();
        guest = in.readString();
        url = in.readString();
        contentUrl = in.readString();
        downUrl = in.readString();
        topId = in.readInt();
        orderId = in.readInt();
        poitype = in.readString();
        poiLocation = in.readString();
        address = in.readString();
        infoType = in.readString();
        listType = in.readString();
        ztid = in.readString();
        zname = in.readString();
        commentcount = in.readInt();
        iscomment = in.readInt();
        sendtime = in.readString();
        collectionTime = in.readString();
        mark = in.readString();
        tagid = in.readString();
        audiourl = in.readString();
        audiotime = in.readString();
        tagcolor = in.readString();
        tagname = in.readString();
        // Booleans travel as single bytes: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        isRead = in.readByte() != 0;
        isCollection = in.readByte() != 0;
        isVideoShow = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild InfoBean objects from a Parcel;
     * newArray sizes arrays for typed array reads.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel in) {
            return new InfoBean(in);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

    public String getAddress() {
        return this.address;
    }

    public String getAudiotime() {
        return this.audiotime;
    }

    public String getAudiourl() {
        return this.audiourl;
    }

    public String getCollectionTime() {
        return this.collectionTime;
    }

    public int getCommentcount() {
        return this.commentcount;
    }

    public String getContentUrl() {
        return this.contentUrl;
    }

    public String getDownUrl() {
        return this.downUrl;
    }

    public String getGuest() {
        return this.guest;
    }

    public Long getId() {
        return this.id;
    }

    public String getImageurl() {
        return this.imageurl;
    }

    public String getInfoId() {
        return this.infoId;
    }

    public String getInfoType() {
        return this.infoType;
    }

    public String getInfotitle() {
        return this.infotitle;
    }

    public int getIscomment() {
        return this.iscomment;
    }

    public String getListType() {
        return this.listType;
    }

    public String getMark() {
        return this.mark;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public String getPoiLocation() {
        return this.poiLocation;
    }

    public String getPoitype() {
        return this.poitype;
    }

    public String getResName() {
        return this.resName;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public String getSendtime() {
        return this.sendtime;
    }

    public String getSource() {
        return this.source;
    }

    public String getSubTilte() {
        return this.subTilte;
    }

    public String getTagcolor() {
        return this.tagcolor;
    }

    public String getTagid() {
        return this.tagid;
    }

    public String getTagname() {
        return this.tagname;
    }

    public String getTime() {
        return this.time;
    }

    public String getTitleSubtext() {
        return this.titleSubtext;
    }

    public int getTopId() {
        return this.topId;
    }

    public String getUrl() {
        return this.url;
    }

    public String getZname() {
        return this.zname;
    }

    public String getZtid() {
        return this.ztid;
    }

    /**
     * The boolean accessors keep the "is" prefix, while their setters drop it: setCollection,
     * setRead and setVideoShow.
     */
    public boolean isCollection() {
        return this.isCollection;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public boolean isVideoShow() {
        return this.isVideoShow;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public void setInfotitle(String infotitle) {
        this.infotitle = infotitle;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubTilte(String subTilte) {
        this.subTilte = subTilte;
    }

    public void setTagcolor(String tagcolor) {
        this.tagcolor = tagcolor;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoShow(boolean videoShow) {
        isVideoShow = videoShow;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, with the three booleans last as bytes; flags is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(infoId);
        dest.writeString(resourceId);
        dest.writeString(resName);
        dest.writeString(infotitle);
        dest.writeString(titleSubtext);
        dest.writeString(subTilte);
        dest.writeString(imageurl);
        dest.writeString(source);
        dest.writeString(time);
        dest.writeString(guest);
        dest.writeString(url);
        dest.writeString(contentUrl);
        dest.writeString(downUrl);
        dest.writeInt(topId);
        dest.writeInt(orderId);
        dest.writeString(poitype);
        dest.writeString(poiLocation);
        dest.writeString(address);
        dest.writeString(infoType);
        dest.writeString(listType);
        dest.writeString(ztid);
        dest.writeString(zname);
        dest.writeInt(commentcount);
        dest.writeInt(iscomment);
        dest.writeString(sendtime);
        dest.writeString(collectionTime);
        dest.writeString(mark);
        dest.writeString(tagid);
        dest.writeString(audiourl);
        dest.writeString(audiotime);
        dest.writeString(tagcolor);
        dest.writeString(tagname);
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isCollection ? 1 : 0));
        dest.writeByte((byte) (isVideoShow ? 1 : 0));
    }
}
