/*
 * Defines the view callback the home channel screen implements to receive the channel list and a
 * refresh flag.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * 首页栏目接口
 */
public class ChannelContract {
    public interface ChannelView extends BaseView {

        void showChannels(List<ChannelBean> channelList, boolean isRefresh);

    }
}
