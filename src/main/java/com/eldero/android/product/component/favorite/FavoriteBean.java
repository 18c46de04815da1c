/*
 * Holds one favourited article as a flat set of fields that mirrors an InfoBean, and lets it
 * travel through Android's Parcel mechanism. The public constructor and the Parcel constructor
 * fill the same fields. writeToParcel and the Parcel constructor must handle every field in
 * exactly the same order and with matching types, because a Parcel carries no field names. Three
 * flags (local, synced, selected) travel through the Parcel but are not constructor parameters and
 * are not copied by the InfoBean conversions. fromInfoBean and toInfoBean map fields by position
 * between the two bean types, and toInfoBeanList applies toInfoBean to a whole list.
 */
package com.eldero.android.product.component.favorite;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Getters and setters below do plain field access with no checks, so any object field may be null,
 * while the int fields default to 0.
 */
public class FavoriteBean implements Parcelable {

    //收藏
    private Long recordId;
    /**
     * Together with mark, this is the column FavoriteManager matches on when it checks for or
     * deletes a favourite.
     */
    private String infoId;
    private String resourceId;
    private String resName;
    private String infoTitle;
    private String titleSubtext;
    private String subTitle;
    private String imageUrl;
    private String source;
    private String time;
    private String url;
    private String contentUrl;
    private String downUrl;
    /**
     * topId and orderId are plain ints copied as given; no range is checked, and an unset value
     * reads as 0.
     */
    private int topId;
    private int orderId;
    private String poiType;
    private String poiLocation;
    private String address;
    private String infoType;
    private String listType;
    private String ztid;
    private String zname;
    /**
     * commentCount and isComment are ints rather than a count type and a boolean, passed through
     * unchanged from InfoBean and through the Parcel.
     */
    private int commentCount;
    private int isComment;
    private String sendTime;
    /**
     * FavoriteManager.saveFavorite fills this with a millisecond timestamp as text, e.g. 1500 ms
     * becomes "1500". As a String it is never parsed or compared numerically here.
     */
    private String collectionTime;
    /**
     * FavoriteManager stores "f" here for favourites and filters every local query on that value,
     * so a row with any other mark is not treated as a favourite.
     */
    private String mark;
    private String tagId;
    private String audioUrl;
    private String audioTime;
    private String tagColor;
    private String tagName;

    /**
     * Leaves every object field null, the int fields 0 and the three flags false.
     */
    public FavoriteBean() {
    }


    /**
     * Takes all 32 persisted fields in declaration order, and fromInfoBean relies on that order.
     * Reordering two String parameters would still compile but would silently swap their values.
     */
    public FavoriteBean(Long recordId, String infoId, String resourceId, String resName, String infoTitle, String titleSubtext, String subTitle, String imageUrl, String source, String time, String url, String contentUrl, String downUrl, int topId, int orderId, String poiType, String poiLocation, String address, String infoType, String listType, String ztid, String zname, int commentCount, int isComment, String sendTime, String collectionTime, String mark, String tagId, String audioUrl, String audioTime, String tagColor, String tagName) {
        this.recordId = recordId;
        this.infoId = infoId;
        this.resourceId = resourceId;
        this.resName = resName;
        this.infoTitle = infoTitle;
        this.titleSubtext = titleSubtext;
        this.subTitle = subTitle;
        this.imageUrl = imageUrl;
        this.source = source;
        this.time = time;
        this.url = url;
        this.contentUrl = contentUrl;
        this.downUrl = downUrl;
        this.topId = topId;
        this.orderId = orderId;
        this.poiType = poiType;
        this.poiLocation = poiLocation;
        this.address = address;
        this.infoType = infoType;
        this.listType = listType;
        this.ztid = ztid;
        this.zname = zname;
        this.commentCount = commentCount;
        this.isComment = isComment;
        this.sendTime = sendTime;
        this.collectionTime = collectionTime;
        this.mark = mark;
        this.tagId = tagId;
        this.audioUrl = audioUrl;
        this.audioTime = audioTime;
        this.tagColor = tagColor;
        this.tagName = tagName;
    }

    /**
     * Rebuilds a bean from a Parcel written by writeToParcel. The reads must stay in the exact
     * order and type of those writes, otherwise every later field receives another field's bytes.
     */
    protected FavoriteBean(Parcel in) {
        // recordId is a boxed Long and may be null (saveFavorite clears it before insert), so it
        // uses readValue/writeValue, which preserve null, rather than readLong.
        recordId = (Long) in.readValue(Long.class.getClassLoader());
        infoId = in.readString();
        resourceId = in.readString();
        resName = in.readString();
        infoTitle = in.readString();
        titleSubtext = in.readString();
        subTitle = in.readString();
        imageUrl = in.readString();
        source = in.readString();
        time = in.readString();
        url = in.readString();
        contentUrl = in.readString();
        downUrl = in.readString();
        topId = in.readInt();
        orderId = in.readInt();
        poiType = in.readString();
        poiLocation = in.readString();
        address = in.readString();
        infoType = in.readString();
        listType = in.readString();
        ztid = in.readString();
        zname = in.readString();
        commentCount = in.readInt();
        isComment = in.readInt();
        sendTime = in.readString();
        collectionTime = in.readString();
        mark = in.readString();
        tagId = in.readString();
        audioUrl = in.readString();
        audioTime = in.readString();
        tagColor = in.readString();
        tagName = in.readString();
        // The three flags come last, one byte each, with any non-zero byte meaning true. A field
        // added after them must be added at the same position in writeToParcel.
        isLocal = in.readByte() != 0;
        isSynced = in.readByte() != 0;
        isSelected = in.readByte() != 0;
    }

    /**
     * The flags argument is not used. The write order here is the contract for the Parcel
     * constructor: for example, recordId comes first as a typed value, then 12 strings, then topId
     * and orderId as ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(recordId);
        dest.writeString(infoId);
        dest.writeString(resourceId);
        dest.writeString(resName);
        dest.writeString(infoTitle);
        dest.writeString(titleSubtext);
        dest.writeString(subTitle);
        dest.writeString(imageUrl);
        dest.writeString(source);
        dest.writeString(time);
        dest.writeString(url);
        dest.writeString(contentUrl);
        dest.writeString(downUrl);
        dest.writeInt(topId);
        dest.writeInt(orderId);
        dest.writeString(poiType);
        dest.writeString(poiLocation);
        dest.writeString(address);
        dest.writeString(infoType);
        dest.writeString(listType);
        dest.writeString(ztid);
        dest.writeString(zname);
        dest.writeInt(commentCount);
        dest.writeInt(isComment);
        dest.writeString(sendTime);
        dest.writeString(collectionTime);
        dest.writeString(mark);
        dest.writeString(tagId);
        dest.writeString(audioUrl);
        dest.writeString(audioTime);
        dest.writeString(tagColor);
        dest.writeString(tagName);
        // Booleans are encoded as a 1 or 0 byte to match the readByte() != 0 decoding.
        dest.writeByte((byte) (isLocal ? 1 : 0));
        dest.writeByte((byte) (isSynced ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is what a non-zero value would
        // signal.
        return 0;
    }

    /**
     * Used by the Parcelable machinery to rebuild beans. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<FavoriteBean> CREATOR = new Creator<FavoriteBean>() {
        @Override
        public FavoriteBean createFromParcel(Parcel in) {
            return new FavoriteBean(in);
        }

        @Override
        public FavoriteBean[] newArray(int size) {
            return new FavoriteBean[size];
        }
    };

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getTitleSubtext() {
        return titleSubtext;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPoiType() {
        return poiType;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Not a constructor parameter and not set by fromInfoBean, so converted beans start as false;
     * its value is carried only through the Parcel.
     */
    private boolean isLocal = false;

    /**
     * Defaults to false with no initializer. Like isLocal, it has no accessor in this class and
     * travels only through the Parcel.
     */
    private boolean isSynced;

    /**
     * Public, so it is read and written directly without an accessor, and it is included in the
     * Parcel so its state survives being passed along.
     */
    public boolean isSelected = false;

    /**
     * Copies an InfoBean field by field in constructor order, with InfoBean's id becoming
     * recordId, and leaves the three flags at their defaults. A null argument throws
     * NullPointerException on the first getter.
     */
    public static FavoriteBean fromInfoBean(InfoBean infoBean) {
        return new FavoriteBean(
                infoBean.getId(),
                infoBean.getInfoId(),
                infoBean.getResourceId(),
                infoBean.getResName(),
                infoBean.getInfotitle(),
                infoBean.getTitleSubtext(),
                infoBean.getSubTilte(),
                infoBean.getImageurl(),
                infoBean.getSource(),
                infoBean.getTime(),
                infoBean.getUrl(),
                infoBean.getContentUrl(),
                infoBean.getDownUrl(),
                infoBean.getTopId(),
                infoBean.getOrderId(),
                infoBean.getPoitype(),
                infoBean.getPoiLocation(),
                infoBean.getAddress(),
                infoBean.getInfoType(),
                infoBean.getListType(),
                infoBean.getZtid(),
                infoBean.getZname(),
                infoBean.getCommentcount(),
                infoBean.getIscomment(),
                infoBean.getSendtime(),
                infoBean.getCollectionTime(),
                infoBean.getMark(),
                infoBean.getTagid(),
                infoBean.getAudiourl(),
                infoBean.getAudiotime(),
                infoBean.getTagcolor(),
                infoBean.getTagname()
        );
    }

    /**
     * The reverse mapping passes recordId as InfoBean's first argument. The InfoBean constructor
     * takes one argument more than this class has fields, so an empty string is passed in the
     * eleventh position, between time and url. Flags are not carried over.
     */
    public static InfoBean toInfoBean(FavoriteBean favoriteBean) {
        return new InfoBean(
                favoriteBean.getRecordId(),
                favoriteBean.getInfoId(),
                favoriteBean.getResourceId(),
                favoriteBean.getResName(),
                favoriteBean.getInfoTitle(),
                favoriteBean.getTitleSubtext(),
                favoriteBean.getSubTitle(),
                favoriteBean.getImageUrl(),
                favoriteBean.getSource(),
                favoriteBean.getTime(),
                "",
                favoriteBean.getUrl(),
                favoriteBean.getContentUrl(),
                favoriteBean.getDownUrl(),
                favoriteBean.getTopId(),
                favoriteBean.getOrderId(),
                favoriteBean.getPoiType(),
                favoriteBean.getPoiLocation(),
                favoriteBean.getAddress(),
                favoriteBean.getInfoType(),
                favoriteBean.getListType(),
                favoriteBean.getZtid(),
                favoriteBean.getZname(),
                favoriteBean.getCommentCount(),
                favoriteBean.getIsComment(),
                favoriteBean.getSendTime(),
                favoriteBean.getCollectionTime(),
                favoriteBean.getMark(),
                favoriteBean.getTagId(),
                favoriteBean.getAudioUrl(),
                favoriteBean.getAudioTime(),
                favoriteBean.getTagColor(),
                favoriteBean.getTagName()

                );
    }

    /**
     * Converts each element in iteration order into a new ArrayList, so the result has the input's
     * size and order. An empty input gives an empty list, and a null list or null element throws
     * NullPointerException.
     */
    public static List<InfoBean> toInfoBeanList(List<FavoriteBean> favoriteBeanList) {
        List<InfoBean> infoBeanList = new ArrayList<>();
        for (FavoriteBean favoriteBean : favoriteBeanList) {
            infoBeanList.add(toInfoBean(favoriteBean));
        }
        return infoBeanList;
    }
}
