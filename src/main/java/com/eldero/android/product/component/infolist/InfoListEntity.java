/*
 * Carries one info list result as plain data: the InfoBean items in info, together with the
 * infonum, flag and message strings. It has no logic of its own; each field is read and written
 * only through its getter and setter, and info stays null until it is set.
 */
package com.eldero.android.product.component.infolist;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class InfoListEntity {


    private List<InfoBean> info;
    private String infonum;
    private String flag;
    private String message;

    public String getFlag() {
        return this.flag;
    }

    public List<InfoBean> getInfo() {
        return this.info;
    }

    public String getInfonum() {
        return this.infonum;
    }

    public String getMessage() {
        return this.message;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setInfonum(String infonum) {
        this.infonum = infonum;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
