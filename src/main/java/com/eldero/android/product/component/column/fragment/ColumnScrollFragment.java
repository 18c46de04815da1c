/*
 * Shows a channel's columns as scrollable tabs over a ViewPager, with one page fragment built per
 * resource by FragmentFactory. initView reads the arguments, sets up an empty pager, and prepares
 * a ColumnDragDialogFragment. The dialog's remove, move and add events edit pagerAdapter and
 * re-apply the custom tab views. Tapping a column in the dialog selects the matching tab. When the
 * presenter delivers resources, showResources replaces the whole pager adapter and styles the
 * tabs.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class ColumnScrollFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.ColumnView{
    @BindView(R.id.column_tl)
    TabLayout columnTl;
    @BindView(R.id.column_vp)
    ViewPager columnVp;

    /**
     * Built in initView for the same channelId. Its listeners read the pagerAdapter field when
     * they fire, so they act on whichever adapter is current.
     */
    private ColumnDragDialogFragment dragDialog;

    private ColumnTabAdapter pagerAdapter;
    private String channelId;
    /**
     * Chooses the flag sent to the presenter: "1" when true, an empty string when false.
     */
    private boolean haveMore;
    private boolean showToolbar;

    /**
     * Sets haveMore to true.
     */
    public static ColumnScrollFragment newInstance(String channelId, boolean showToolbar) {
        return newInstance(channelId, true, showToolbar);
    }

    public static ColumnScrollFragment newInstance(String channelId, boolean haveMore, boolean showToolbar) {
        Bundle arg = new Bundle();
        arg.putString("CHANNEL_ID", channelId);
        arg.putBoolean("HAVE_MORE", haveMore);
        arg.putBoolean("showToolbar", showToolbar);
        ColumnScrollFragment f = new ColumnScrollFragment();
        f.setArguments(arg);
        return f;
    }


    /**
     * Gives every tab the custom view that pagerAdapter builds for its index. It runs after each
     * adapter change, because tabs rebuilt from the pager lose their custom views. Tabs that
     * return null are skipped.
     */
    private void refreshTabs() {
        for (int i = 0; i < columnTl.getTabCount(); i++) {
            TabLayout.Tab tab = columnTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.column_scorll_fragment;
    }

    @Override
    protected void initView() {
        Bundle arg = getArguments();
        if (arg != null) {
            // Missing arguments give an empty channelId and true for both flags.
            channelId = arg.getString("CHANNEL_ID", "");
            haveMore = arg.getBoolean("HAVE_MORE", true);
            showToolbar = arg.getBoolean("showToolbar", true);
        }
        dragDialog = ColumnDragDialogFragment.newInstance(channelId);
        dragDialog.setDragEventListener(new ColumnDragDialogFragment.DragEventListener() {
            @Override
            public void onItemRemoved(int pos) {
                // After a removal or a move, the pager goes back to the first page.
                pagerAdapter.removeTab(pos);
                refreshTabs();
                columnVp.setCurrentItem(0);
            }

            @Override
            public void onItemMoved(int fromPos, int toPos) {
                pagerAdapter.moveTab(fromPos, toPos);
                refreshTabs();
                columnVp.setCurrentItem(0);
            }

            @Override
            public void onItemAdded(ResourceBean resource) {
                // An added tab's page is built the same way as the pages in showResources, and
                // appended with the resource's name as its title.
                Fragment targetFragment = FragmentFactory.createResourceFragment(resource);
                pagerAdapter.addTab(targetFragment, resource.getResourceName());
                refreshTabs();
            }
        });
        // pos from the dialog is used directly as a tab index, and the dialog is closed after the
        // tab is selected.
        dragDialog.setDialogClickListener(pos -> {
            columnTl.getTabAt(pos).select();
            dragDialog.dismiss();
        });
        // An empty adapter lets the pager and tabs be wired before any data arrives.
        pagerAdapter = new ColumnTabAdapter(getChildFragmentManager(), getActivity(), new ArrayList<>(), new ArrayList<>());
        columnVp.setAdapter(pagerAdapter);
        columnTl.setupWithViewPager(columnVp);
    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ResourceBean resource : resources) {
            Fragment fragment = FragmentFactory.createResourceFragment(resource);
            titles.add(resource.getResourceName());
            fragments.add(fragment);
        }
        // The pager is rebuilt only while the fragment is added. Otherwise the loaded list is dropped.
        if (isAdded()) {

            // A new adapter replaces the old one wholesale, with pages and titles in the order the
            // presenter returned them.
            pagerAdapter = new ColumnTabAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
            columnVp.setAdapter(pagerAdapter);
            columnTl.setupWithViewPager(columnVp);
            // Tabs are centred and scrollable, with a thin themed indicator and separate colours
            // for normal and selected text.
            columnTl.setTabGravity(TabLayout.GRAVITY_CENTER);
            columnTl.setTabMode(TabLayout.MODE_SCROLLABLE);
            columnTl.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.app_sd_theme_color));
            columnTl.setSelectedTabIndicatorHeight(DensityUtil.dp2px(1.5f));
            columnTl.setTabTextColors(getActivity().getResources().getColor(R.color.color_light_hui), getActivity().getResources().getColor(R.color.color1));
            refreshTabs();

            // Each custom view set by refreshTabs is stretched to fill its tab, one per title.
            for (int i = 0; i < titles.size(); i++) {
                View tabView = columnTl.getTabAt(i).getCustomView();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                tabView.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void initData() {
        // Both requests send the same flag derived from haveMore.
        presenter.showResourceList(channelId, haveMore?"1":"");
        presenter.loadChannelColumns(channelId, haveMore?"1":"");
    }

    @Override
    public void showError(String error) {

    }



    @Override
    public void showSubResources(List<ResourceBean> sub) {

    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }
}
