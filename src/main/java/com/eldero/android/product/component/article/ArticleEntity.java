/*
 * Holds one article's text fields and picture list, and is Parcelable so it can travel in an
 * Intent or Bundle. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, fifteen strings and then the list, because a Parcel is read back by position. Adding,
 * removing or reordering a field on only one side shifts every later value into the wrong field.
 * CREATOR is what Android uses to rebuild instances. Counts and time are kept as Strings like the
 * rest, so callers convert them themselves.
 */
package com.eldero.android.product.component.article;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.ArrayList;

/**
 * ArticleActivity Entity
 */

@Keep
public class ArticleEntity implements Parcelable{
    private String message;
    private String titleId;
    private String title;
    private String titleSubText;
    private String time;
    private String source;
    private String content;
    private String url;
    private String downUrl;
    private String subtitle;
    private String commentnum;
    private String readnum;
    private String poitype;
    private String poiLocation;
    private String address;
    private ArrayList<PicsEntity> picsList;

    /**
     * Used when the object is filled through setters; every field, picsList included, starts as
     * null.
     */
    public ArticleEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A string written as null comes back as
     * null.
     */
    protected ArticleEntity(Parcel in){
        message = in.readString();
        titleId = in.readString();
        title = in.readString();
        titleSubText = in.readString();
        time = in.readString();
        source = in.readString();
        content = in.readString();
        url = in.readString();
        downUrl = in.readString();
        subtitle = in.readString();
        commentnum = in.readString();
        readnum = in.readString();
        poitype = in.readString();
        poiLocation = in.readString();
        address = in.readString();

        // A new list is created first so readList has a target. Passing PicsEntity's class loader
        // lets the parcel rebuild its elements.
        picsList = new ArrayList<>();
        in.readList(picsList, PicsEntity.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getContent() {
        return content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this entity.
     */
    public ArrayList<PicsEntity> getPicsList() {
        return picsList;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public String getPoitype() {
        return poitype;
    }

    public String getReadnum() {
        return readnum;
    }

    public String getSource() {
        return source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPicsList(ArrayList<PicsEntity> picsList) {
        this.picsList = picsList;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This order is the contract with the Parcel constructor above; change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(titleId);
        dest.writeString(title);
        dest.writeString(titleSubText);
        dest.writeString(time);
        dest.writeString(source);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(downUrl);
        dest.writeString(subtitle);
        dest.writeString(commentnum);
        dest.writeString(readnum);
        dest.writeString(poitype);
        dest.writeString(poiLocation);
        dest.writeString(address);
        // writeList writes each element through Parcel.writeValue, so PicsEntity must be a type
        // the parcel can write, such as a Parcelable.
        dest.writeList(picsList);
    }
    /**
     * Android finds this public static field by name when it unparcels an ArticleEntity, for
     * example from an Intent extra.
     */
    public static final Creator<ArticleEntity> CREATOR = new Creator<ArticleEntity>() {

        @Override
        public ArticleEntity createFromParcel(Parcel source) {
            return new ArticleEntity(source);
        }

        @Override
        public ArticleEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            return new ArticleEntity[size];
        }
    };
}
