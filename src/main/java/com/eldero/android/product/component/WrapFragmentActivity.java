/*
 * Hosts one fragment under a top bar, chosen by the bundle the launching intent carries: a
 * channel, a column resource or a topic. Each static start method packs its bundle under a fixed
 * key. initData reads all three keys, sets the title and adds the fragment into the wrap_fl
 * container; FragmentFactory builds the channel and column fragments, and the topic type picks the
 * topic fragment. The topic's source tag is kept, so pressing back on a topic launched from push
 * also opens the home activity.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class WrapFragmentActivity extends BaseActivity {
    /**
     * 即将加载的栏目内容通过 bundle 传进来
     */
    private Bundle columnBundle;
    /**
     * Set from the intent in initData. Each start method fills exactly one of the three bundles.
     */
    private Bundle channelBundle;
    private Bundle ztBundle;
    private String fromSource; // 专题的启动来源，如 push

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    /**
     * 频道的启动方式
     */
    public static void startChannel(Activity activity, ChannelBean channelBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("CHANNEL_ENTITY", channelBean);
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_CHANNEL", bundle);
        intent.setClass(activity, WrapFragmentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 栏目的启动方式
     */
    public static void startColumn(Activity activity, ResourceBean resourceBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("COLUMN_ENTITY", resourceBean);
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_COLUMN", bundle);
        intent.setClass(activity, WrapFragmentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 专题的启动方式
     */
    public static void startZt(Context context, String ztId, String ztName, int type, String fromSource) {
        Bundle bundle = new Bundle();
        bundle.putString("ZT_ID", ztId);
        bundle.putString("ZT_NAME", ztName);
        bundle.putInt("TYPE", type);
        bundle.putString("FROM", fromSource);
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_ZT", bundle);
        intent.setClass(context, WrapFragmentActivity.class);
        // These are the same push flags as the external-link route in InfoRouter, so a
        // non-Activity context can start this screen.
        if ("push".equals(fromSource)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void showError(String errMsg) {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_light_hui) , true);
        columnBundle = getIntent().getBundleExtra("BUNDLE_COLUMN");
        channelBundle = getIntent().getBundleExtra("BUNDLE_CHANNEL");
        ztBundle = getIntent().getBundleExtra("BUNDLE_ZT");
        // Each bundle that is present adds its own fragment to wrap_fl. Since each start method
        // puts in only one bundle, one fragment is shown.
        if(columnBundle != null) {
            loadColumn();
        }
        if(channelBundle != null) {
            loadChannel();
        }
        if(ztBundle != null) {
            loadZt();
        }
        // The top bar's back button goes through onBackPressed, so the video and push handling
        // apply to it too.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    /**
     * 频道加载
     */
    private void loadChannel() {
        ChannelBean channelBean = channelBundle.getParcelable("CHANNEL_ENTITY");
        if(channelBean == null) {
            return;
        }
        mTopToolBar.setTitle(channelBean .getName());
        Fragment channelFragment = FragmentFactory.createChannelFragment(channelBean);
        if (channelFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.wrap_fl, channelFragment)
                    .commit();
        }
    }

    /**
     * 栏目加载
     */
    private void loadColumn() {
        ResourceBean resourceBean = columnBundle.getParcelable("COLUMN_ENTITY");
        // A bundle without the entity returns early and leaves the screen with no title or
        // fragment.
        if(resourceBean == null) {
            return;
        }
        mTopToolBar.setTitle(resourceBean.getResourceName());
        Fragment columnFragment = FragmentFactory.createResourceFragment(resourceBean);
        if (columnFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.wrap_fl, columnFragment)
                    .commit();
        }
    }

    /**
     * 专题加载
     */
    private void loadZt() {
        // getInt returns 0 when TYPE is absent, which matches no case, so only the title is set.
        // Type 1 shows a column by ztId without its tool; type 2 shows an info list with an empty
        // common type and a search value of 0.
        int type = ztBundle.getInt("TYPE"); // 1-栏目， 2-信息
        String ztId = ztBundle.getString("ZT_ID", "");
        mTopToolBar.setTitle(ztBundle.getString("ZT_NAME", ""));
        // fromSource is set only here, so channel and column launches never take the push branch
        // in onBackPressed.
        fromSource = ztBundle.getString("FROM", "");
        RxFragment fragment = null;
        switch (type) {
            case 1:
                fragment = ColumnScrollFragment.newInstance(ztId, false);
                break;
            case 2:
                // 信息列表
                fragment = InfoListNewFragment.newInstance(ztId, "", 0);
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.wrap_fl, fragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the press ends here and neither the home launch nor the finish
        // below runs.
        if(JZVideoPlayer.backPress()) {
            return ;
        }
        // Starts the home activity named in AppConfig before the normal back handling runs for
        // this screen.
        if("push".equals(fromSource)) {// 从push进来的专题还要回到首页的逻辑
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), AppConfig.homeActivityClassName));
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
