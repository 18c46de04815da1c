/*
 * Holds one light app as a Serializable bean, so it can travel in an Intent or Bundle. Every field
 * is a plain getter and setter pair with no checks, and every value except id is a string, flags
 * included.
 */
package com.eldero.android.product.component.lightapp;

import java.io.Serializable;

/**
 * A light app (a web app opened in the app's web view). mark is "c" for a column's apps and "f"
 * for favourites; resourceid names the owning column.
 */
public class LightAppBean implements Serializable {

    /**
     * A boxed Long, so an absent id reads as null instead of 0.
     */
    private Long id;
    private String resourceid;
    private String mark;
    private String appid;
    private String appname;
    private String url;
    private String iconpath;
    private String lightapptype;
    /**
     * These flags stay strings, so callers compare text, and a missing value reads as null rather
     * than false.
     */
    private String hudongtype;
    private String isshowtopview;
    private String isopen;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getResourceid() { return resourceid; }
    public void setResourceid(String resourceid) { this.resourceid = resourceid; }
    public String getMark() { return mark; }
    public void setMark(String mark) { this.mark = mark; }
    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public String getAppname() { return appname; }
    public void setAppname(String appname) { this.appname = appname; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getIconpath() { return iconpath; }
    public void setIconpath(String iconpath) { this.iconpath = iconpath; }
    public String getLightapptype() { return lightapptype; }
    public void setLightapptype(String lightapptype) { this.lightapptype = lightapptype; }
    public String getHudongtype() { return hudongtype; }
    public void setHudongtype(String hudongtype) { this.hudongtype = hudongtype; }
    public String getIsshowtopview() { return isshowtopview; }
    public void setIsshowtopview(String isshowtopview) { this.isshowtopview = isshowtopview; }
    public String getIsopen() { return isopen; }
    public void setIsopen(String isopen) { this.isopen = isopen; }
}
