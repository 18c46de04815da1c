/*
 * Home channel response parsed by Gson, holding a version flag and the list of ChannelBean
 * entries. @Keep keeps the field names equal to the JSON keys.
 */
package com.eldero.android.product.component.channel;

import android.support.annotation.Keep;

import java.util.List;

/**
 * @类介绍：首页栏目解析实体类 (interfaces/first.do)
 */
@Keep
public class FirstEntity {

    /** Version flag, compared with the saved "first_flag". */
    private String flag;
    private List<ChannelBean> channels;

    public String getFlag() {
        return flag;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }
}
