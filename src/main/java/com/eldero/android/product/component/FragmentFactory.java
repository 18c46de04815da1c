/*
 * Maps channel and resource descriptions to the fragment that shows them, keyed on string type
 * codes. createChannelFragment and createResourceFragment read fields from their bean and mostly
 * hand off to createInfoFragment, which picks among column, info-list and web-view fragments. A
 * code that matches no case usually leaves the empty new Fragment created at the start of the
 * method.
 */
package com.eldero.android.product.component;

import android.support.v4.app.Fragment;

import com.eldero.android.jssdklib.intent.WebviewFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment2;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.home.HomeFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListOldFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.component.mine.MineFragment;
import com.eldero.android.product.component.mine.MineNewFragment;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;

public class FragmentFactory {
    public static Fragment createChannelFragment(ChannelBean channelBean) {
        Fragment fragment = new Fragment();
        String type = channelBean.getType();
        // A null or empty search flag counts as 0. Any other value must parse as an int: "1" gives
        // 1, and non-numeric text makes parseInt throw NumberFormatException.
        int issearch = (channelBean.getIssearch() == null || "".equals(channelBean.getIssearch()))? 0 : Integer.parseInt(channelBean.getIssearch());
        // Switching on a String throws NullPointerException when the value is null, so every
        // channel needs a type. The same holds for the switches in createInfoFragment.
        switch (type) {
            case "0":
                String channelType = channelBean.getChanneltype();
                // Channel type "1" picks a scroll column, using ColumnScrollFragment2 when the
                // name contains 政策. Type "2" picks ColumnLevelFragment, and any other code keeps
                // the empty Fragment.
                if ("1".equals(channelType)) {
                    if (channelBean.getName().contains("政策")) {
                        fragment = ColumnScrollFragment2.newInstance(channelBean.getId(), true);
                    } else {
                        fragment = ColumnScrollFragment.newInstance(channelBean.getId(), true);
                    }
                } else if ("2".equals(channelType)) {
                    fragment = ColumnLevelFragment.newInstance(channelBean.getId());
                }
                break;
            case "1":
                // Info channels always show the column tool. The remark field is passed in the
                // position where createInfoFragment expects a light-app URL.
                fragment = createInfoFragment(channelBean.getId(), channelBean.getName(), channelBean.getColtype(),
                        channelBean.getCommontype(), issearch, channelBean.getBannerid(), channelBean.getInventtype(), channelBean.getRemark(), true);
                break;
            case "2":
                fragment = new MineNewFragment();
                break;
            case "3":
                fragment = HomeFragment.newInstance(channelBean.getId());
                break;
            default:
                // Any type other than "0" to "3" opens MineFragment, whereas createInfoFragment
                // falls back to an empty Fragment.
                fragment = new MineFragment();
                break;
        }
        return fragment;
    }

    public static Fragment createResourceFragment(ResourceBean resourceBean) {
        Fragment fragment = null;
        String resourceId = resourceBean.getResourceId();
        // Four resource names are matched exactly and replaced by fixed resource ids with an
        // InfoListOldFragment; the first two also pass a header drawable. All other names go
        // through createInfoFragment without the column tool.
        if ("网上直播".equals(resourceBean.getResourceName())) {
            resourceId = "91"; //网上直播
            fragment = InfoListOldFragment.newInstance(resourceId, resourceBean.getIssearch(), 1, R.drawable.transport_hudongtop1);
        } else if ("在线访谈".equals(resourceBean.getResourceName())) {
            resourceId = "90"; //在线访谈
            fragment = InfoListOldFragment.newInstance(resourceId, resourceBean.getIssearch(), 1, R.drawable.transport_hudongtop2);
        } else if ("通知公告".equals(resourceBean.getResourceName())) {
            resourceId = "130"; //通知公告
            fragment = InfoListOldFragment.newInstance(resourceId, resourceBean.getIssearch(), 2);
        } else if ("政策解读".equals(resourceBean.getResourceName())) {
            resourceId = "85"; //政策解读
            fragment = InfoListOldFragment.newInstance(resourceId, resourceBean.getIssearch(), 2);
        } else {
            fragment = createInfoFragment(resourceId, resourceBean.getResourceName(), resourceBean.getResourceType(),
                    resourceBean.getCommonType(), resourceBean.getIssearch(), resourceBean.getBannerid(), resourceBean.getInventtype(), resourceBean.getLightappurl(), false);
        }
        return fragment;
    }

    public static Fragment createInfoFragment(String id, String name, String type, String commonType, int issearch, String bannerid, String inventtype, String lightappurl, boolean isShowColumnTool) {
        Fragment fragment = new Fragment();
        // Type "1" chooses by inventtype, "2" by commonType, and "3" loads lightappurl in a
        // WebviewFragment. An unknown type, or a column whose inventtype is outside "1" to "3",
        // returns the empty Fragment.
        switch (type) {
            case "1":
                //专栏的样式
                switch (inventtype) {
                    case "1":
                        fragment = ColumnMultiFragment.newInstanceAndRequest(id);
                        break;
                    case "2":
                        fragment = ColumnInfoListFragment.newInstance(id, isShowColumnTool);
                        break;
                    case "3":
                        fragment = CardInfoListFragment.newInstance(id);
                        break;
                }
                break;
            case "2":
                //信息列表的样式 默认列表普通样式
                switch (commonType) {
                    case "2":
                        fragment = InfoListBannerNewFragment.newInstance(id, bannerid, issearch, isShowColumnTool);
                        break;
                    case "3":
                        fragment = SingleInfoFragment.newInstance(id);
                        break;
                    case "4":
                        fragment = InfoListStaggeredFragment.newInstance(id, issearch);
                        break;
                    default:
                        fragment = InfoListNewFragment.newInstance(id, commonType, issearch, isShowColumnTool);
                        break;
                }
                break;
            case "3":
                //轻应用
                fragment = WebviewFragment.newInstance(lightappurl, "", "", "1");
                break;
        }
        return fragment;
    }
}
