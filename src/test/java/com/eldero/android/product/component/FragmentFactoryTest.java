/*
 * Builds a ChannelBean or a ResourceBean with fixed ids and flags, hands it to FragmentFactory,
 * and compares a one-line summary of the page it returns. Each case shows which mix of type,
 * channeltype and coltype, or resourcetype, commontype and inventtype, picks which fragment. of()
 * reduces a fragment to its class name, the first id argument found, and its showToolbar,
 * NEED_REQUEST and type flags.
 */
package com.eldero.android.product.component;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Which page FragmentFactory builds for a channel or a column, and with which id. */
@RunWith(RobolectricTestRunner.class)
public class FragmentFactoryTest {

    @Test
    public void channelPages() {
        // For type 0, channeltype 1 gives scrolling column tabs unless the name is 政策文件, which
        // gives ColumnScrollFragment2. Channeltype 2 gives the level page without a toolbar, and
        // channeltype 3 gives a bare Fragment with no arguments.
        assertEquals("ColumnScrollFragment 3 tool", of(channel("0", "1", "", "政务公开")));
        assertEquals("ColumnScrollFragment2 3 tool", of(channel("0", "1", "", "政策文件")));
        assertEquals("ColumnLevelFragment 3", of(channel("0", "2", "", "办事服务")));
        assertEquals("Fragment ", of(channel("0", "3", "", "x")));
        // For type 1 the coltype picks the page: 1 gives an info list on the channel id, and 3
        // gives a webview whose URL is the remark.
        assertEquals("ColumnInfoListFragment 3 tool", of(channel("1", "", "1", "x")));
        assertEquals("WebviewFragment http://remark", of(channel("1", "", "3", "x")));
        assertEquals("MineNewFragment ", of(channel("2", "", "", "x")));
        assertEquals("HomeFragment ", of(channel("3", "", "", "x")));
        assertEquals("MineFragment ", of(channel("7", "", "", "x")));
    }

    @Test
    public void columnPages() {
        // the four fixed names: the old list with its fixed id, whatever the column's own id
        assertEquals("InfoListOldFragment 91 type1", of(column("网上直播", "2", "1", "")));
        assertEquals("InfoListOldFragment 90 type1", of(column("在线访谈", "2", "1", "")));
        assertEquals("InfoListOldFragment 130 type2", of(column("通知公告", "2", "1", "")));
        assertEquals("InfoListOldFragment 85 type2", of(column("政策解读", "2", "1", "")));
        // For resourcetype 1 the inventtype picks the page, and only inventtype 1 sets
        // NEED_REQUEST.
        assertEquals("ColumnMultiFragment 7 request", of(column("x", "1", "", "1")));
        assertEquals("ColumnInfoListFragment 7", of(column("x", "1", "", "2")));
        assertEquals("CardInfoListFragment 7", of(column("x", "1", "", "3")));
        // For resourcetype 2 without a fixed name, commontype 2 to 4 pick their own lists, and 1
        // gives InfoListNewFragment.
        assertEquals("InfoListBannerNewFragment 7", of(column("x", "2", "2", "")));
        assertEquals("SingleInfoFragment 7", of(column("x", "2", "3", "")));
        assertEquals("InfoListStaggeredFragment 7", of(column("x", "2", "4", "")));
        assertEquals("InfoListNewFragment 7", of(column("x", "2", "1", "")));
        // Resourcetype 3 opens the lightappurl in a webview.
        assertEquals("WebviewFragment http://app", of(column("x", "3", "", "")));
    }

    private static Fragment channel(String type, String channelType, String colType, String name) {
        ChannelBean bean = new ChannelBean();
        bean.setId("3");
        bean.setName(name);
        bean.setType(type);
        bean.setChanneltype(channelType);
        bean.setColtype(colType);
        // These values are the same in every channel case, so only the fields passed in vary the
        // result.
        bean.setInventtype("2");
        bean.setCommontype("1");
        bean.setRemark("http://remark");
        return FragmentFactory.createChannelFragment(bean);
    }

    private static Fragment column(String name, String type, String commonType, String inventType) {
        ResourceBean bean = new ResourceBean();
        bean.setResourceId("7");
        bean.setResourceName(name);
        bean.setResourceType(type);
        bean.setCommonType(commonType);
        bean.setInventtype(inventType);
        bean.setLightappurl("http://app");
        return FragmentFactory.createResourceFragment(bean);
    }

    /** Class, id and the flags that tell the pages apart. */
    private static String of(Fragment f) {
        // A fragment without arguments is read as an empty bundle, so its summary is the class
        // name and a space.
        Bundle a = f.getArguments() == null ? new Bundle() : f.getArguments();
        // The first key present wins, from RESOURCE_ID through CHANNEL_ID and CATE_ID to URL, else
        // the empty string.
        String id = a.getString("RESOURCE_ID", a.getString("CHANNEL_ID", a.getString("CATE_ID", a.getString("URL", ""))));
        return (f.getClass().getSimpleName() + " " + id + (a.getBoolean("showToolbar") ? " tool" : "")
                + (a.getBoolean("NEED_REQUEST") ? " request" : "") + (a.containsKey("type") ? " type" + a.getInt("type") : ""));
    }
}
