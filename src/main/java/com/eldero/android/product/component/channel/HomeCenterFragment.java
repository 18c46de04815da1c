/*
 * Runs the home screen. A presenter loads the channel list from cache and from the network, and
 * showChannels turns it into at most five bottom tabs. Selecting a tab shows that channel's
 * fragment in a single container. Tab fragments are created lazily on first selection and after
 * that only hidden and shown, so each keeps its state. When more than five channels arrive, the
 * first four become tabs and the rest go behind a "更多" tab that opens a dialog instead of a
 * fragment. A progress bar and a reload text show whether any channels arrived.
 */
package com.eldero.android.product.component.channel;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.widget.ChannelMoreDialog;
import com.eldero.android.product.widget.HomeToolBar;

import java.util.ArrayList;
import java.util.List;

public class HomeCenterFragment extends BaseFragment<ChannelPresenter> implements ChannelContract.ChannelView {
    @BindView(R.id.home_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.home_bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.home_progressbar)
    ProgressBar homePb;
    @BindView(R.id.home_reload_tv)
    TextView reloadTv;
    @BindView(R.id.toolbar)
    HomeToolBar toolbar;

    /**
     * One slot per tab position from 0 to 4; a null slot means that tab's fragment has not been
     * added yet.
     */
    private Fragment firstFragment;
    private Fragment secondFragment;
    private Fragment thirdFragment;
    private Fragment fourthFragment;
    private Fragment fifthFragment;
    /**
     * Channels backing the tabs, indexed by tab tag. Tags must stay below its size, because
     * onTabSelected reads channelList.get(tag).
     */
    private List<ChannelBean> channelList = new ArrayList<>();
    /**
     * Holds the channels from index 4 onward when more than five arrive. It is empty otherwise,
     * which makes tab 4 an ordinary channel tab.
     */
    private List<ChannelBean> moreChannelList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frament_home_center;
    }

    @Override
    public void initView() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every existing tab fragment is hidden first, so only the selected one is visible
                // after the commit.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (firstFragment != null) {
                    ft.hide(firstFragment);
                }
                if (secondFragment != null) {
                    ft.hide(secondFragment);
                }
                if (thirdFragment != null) {
                    ft.hide(thirdFragment);
                }
                if (fourthFragment != null) {
                    ft.hide(fourthFragment);
                }
                if (fifthFragment != null) {
                    ft.hide(fifthFragment);
                }
                // The toolbar is reset to visible on each selection; only tab 3 can hide it again.
                toolbar.setVisibility(View.VISIBLE);
                // The tag is the Integer set in setupTabs. It equals the tab's channel position,
                // except for the "更多" tab, which is always 4.
                switch ((int) tab.getTag()) {
                    case 0:
                        if (firstFragment == null) {
                            // Created once per slot from the matching channel and added with a tag
                            // naming its position; later selections only show it.
                            firstFragment = FragmentFactory.createChannelFragment(channelList.get(0));
                            ft.add(R.id.product_home_fl, firstFragment, "1");
                        } else {
                            ft.show(firstFragment);
                        }
                        break;
                    case 1:
                        if (secondFragment == null) {
                            secondFragment = FragmentFactory.createChannelFragment(channelList.get(1));
                            ft.add(R.id.product_home_fl, secondFragment, "2");
                        } else {
                            ft.show(secondFragment);
                        }
                        break;
                    case 2:
                        if ("1".equals(channelList.get(2).getType()) && "3".equals(channelList.get(2).getColtype())) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                        if (thirdFragment == null) {
                            thirdFragment = FragmentFactory.createChannelFragment(channelList.get(2));
                            ft.add(R.id.product_home_fl, thirdFragment, "3");
                        } else {
                            ft.show(thirdFragment);
                        }
                        break;
                    case 3:
                        if ("1".equals(channelList.get(3).getType()) && "3".equals(channelList.get(3).getColtype())) {
                            toolbar.setVisibility(View.VISIBLE);
                        } else {
                            // Tab 3 hides the toolbar unless its channel has type "1" and coltype
                            // "3".
                            toolbar.setVisibility(View.GONE);
                        }
                        if (fourthFragment == null) {
                            fourthFragment = FragmentFactory.createChannelFragment(channelList.get(3));
                            ft.add(R.id.product_home_fl, fourthFragment, "4");
                        } else {
                            ft.show(fourthFragment);
                        }
                        break;
                    case 4:
                        // 有更多栏目时只弹出选择框，不提交事务
                        if (moreChannelList != null && moreChannelList.size() > 0) {
                            ChannelMoreDialog dialog = new ChannelMoreDialog(getActivity(), moreChannelList, bottomLl.getHeight());
                            dialog.show();
                            // Returning skips the commit, so the hides queued above never apply
                            // and the current fragment stays on screen under the dialog.
                            return;
                        } else {
                            if (fifthFragment == null) {
                                fifthFragment = FragmentFactory.createChannelFragment(channelList.get(4));
                                ft.add(R.id.product_home_fl, fifthFragment, "5");
                            } else {
                                ft.show(fifthFragment);
                            }
                        }
                        break;
                    default:
                        // Unknown tags leave the transaction uncommitted, so nothing changes.
                        return;
                }
                ft.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab does not fire onTabSelected, so the dialog is reopened here. A
                // plain fifth channel tab does nothing on reselect.
                if ((int) tab.getTag() == 4) {
                    if (moreChannelList != null && moreChannelList.size() > 0) {
                        ChannelMoreDialog dialog = new ChannelMoreDialog(getActivity(), moreChannelList, bottomLl.getHeight());
                        dialog.show();
                    }
                }
            }
        });
        // Shows the spinner, hides the reload text and asks the presenter to fetch again.
        reloadTv.setOnClickListener(v -> {
            homePb.setVisibility(View.VISIBLE);
            reloadTv.setVisibility(View.GONE);
            presenter.fetchChannels();
        });
    }

    @Override
    public void showChannels(List<ChannelBean> channelList, boolean isRefresh) {
        // Both lists are emptied first so stale channels never mix with the new set.
        moreChannelList.clear();
        this.channelList.clear();

        if (isRefresh) {
            // On refresh the first fragment is removed and nulled, so the next selection of tab 0
            // builds it from the new channel.
            if (firstFragment != null) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(firstFragment);
                ft.commit();
                firstFragment = null;
            }
            // On a refresh, an empty or null result shows the reload text. On a non-refresh call,
            // an empty result keeps the spinner up instead and leaves reload hidden.
            if (channelList != null && channelList.size() > 0) {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.GONE);
            } else {
                homePb.setVisibility(View.GONE);
                reloadTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (channelList != null && channelList.size() > 0) {
                homePb.setVisibility(View.GONE);
            } else {
                homePb.setVisibility(View.VISIBLE);
            }
            reloadTv.setVisibility(View.GONE);
        }
        // Two or more channels build tabs. A single channel is shown directly without a tab bar,
        // and none leaves the bottom bar hidden.
        if (channelList != null && channelList.size() > 1) {
            if (channelList.size() <= 5) {
                // With up to five channels every channel gets its own tab and moreChannelList
                // stays empty; the field now refers to the caller's list itself.
                this.channelList = channelList;
            } else {
                // 超过5个栏目时，前4个作为标签，其余放入“更多”
                for (int i = 0; i < channelList.size(); i++) {
                    // Example: seven channels give tabs for indices 0 to 3 and put indices 4, 5
                    // and 6 in moreChannelList, which is reached through the tab tagged 4.
                    if (i >= 4) {
                        moreChannelList.add(channelList.get(i));
                    } else {
                        this.channelList.add(channelList.get(i));
                    }
                }
            }
            setupTabs();
        } else {
            bottomLl.setVisibility(View.GONE);
            // A single channel goes into the first slot without tabs. If that fragment already
            // exists, it is shown as it is rather than rebuilt.
            if (channelList != null && channelList.size() == 1) {
                this.channelList = channelList;
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (firstFragment != null) {
                    ft.hide(firstFragment);
                }
                if (firstFragment == null) {
                    firstFragment = FragmentFactory.createChannelFragment(this.channelList.get(0));
                    ft.add(R.id.product_home_fl, firstFragment, "1");
                } else {
                    ft.show(firstFragment);
                }
                ft.commit();
            }
        }
    }

    /**
     * Each channel tab gets its position as its tag, and only the first passes true to
     * addTab. The "更多" tab is always tagged 4, which matches case 4 because only four
     * channel tabs exist then.
     */
    private void setupTabs() {
        bottomLl.setVisibility(View.VISIBLE);
        // Old tabs are removed first, so repeated calls don't duplicate the bar.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < channelList.size(); i++) {
            ChannelBean channelBean = this.channelList.get(i);
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView tabIconIv = tabView.findViewById(R.id.tab_iv);
            TextView tabTitleTv = tabView.findViewById(R.id.tab_tv);
            // The icon is loaded asynchronously and tinted once it is ready.
            loadTabIcon(tabIconIv, channelBean.getFirstpic());
            tabTitleTv.setText(channelBean.getName());
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(tabView);
            tab.setTag(i);
            // Selecting the first tab as it is added fires onTabSelected with tag 0, which creates
            // or shows the first fragment.
            mTabLayout.addTab(tab, i == 0);
        }
        if (moreChannelList != null && moreChannelList.size() > 0) {
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_home_tab, mTabLayout, false);
            ImageView tabIconIv = tabView.findViewById(R.id.tab_iv);
            TextView tabTitleTv = tabView.findViewById(R.id.tab_tv);
            // The "更多" icon is a local resource, so it is tinted right away instead of going
            // through the image loader.
            Drawable moreDrawable = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_home_tab_more);
            applyTabIconTint(moreDrawable, tabIconIv);
            tabTitleTv.setText("更多");
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(tabView);
            tab.setTag(4);
            mTabLayout.addTab(tab);
        }
    }

    private void loadTabIcon(ImageView tabIconIv, String imgUrl) {
        // Returning true from onResourceReady tells Glide the listener has handled the image, so
        // the tinted drawable set by applyTabIconTint is not overwritten. Returning false on
        // failure leaves Glide's own failure handling in place.
        new ImageLoader().into(tabIconIv).load(imgUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                applyTabIconTint(resource, tabIconIv);
                return true;
            }
        }).show();
    }

    private void applyTabIconTint(Drawable base, ImageView target) {
        // Selected and pressed states use the theme colour and every other state uses a fixed
        // grey. The empty state array must stay last, because it matches every state and
        // ColorStateList takes the first match.
        int selectedColor = ContextCompat.getColor(getActivity(), R.color.app_theme_color);
        int pressedColor = ContextCompat.getColor(getActivity(), R.color.app_theme_color);
        int normalColor = Color.parseColor("#A0998E");

        int[] colors = new int[]{selectedColor, pressedColor, normalColor};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(states[0], base);
        stateListDrawable.addState(states[1], base);
        stateListDrawable.addState(states[2], base);
        // The drawable is copied from its constant state when one exists and mutated after
        // wrapping, so setting the tint doesn't change other drawables sharing that state.
        Drawable resource = stateListDrawable.getConstantState() != null ? stateListDrawable.getConstantState().newDrawable() : stateListDrawable;
        Drawable wrappedDrawable = DrawableCompat.wrap(resource).mutate();
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        target.setImageDrawable(wrappedDrawable);
    }

    @Override
    public void toastMessage(String msg) {
        // Messages that StringUtils reports as empty are not shown.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new ChannelPresenter();
    }

    @Override
    public void initData() {
        // The cache load is issued before the network fetch.
        presenter.loadCachedChannels();
        presenter.fetchChannels();
    }

    @Override
    public void showEmptyView() {
        // The reload text appears only when no channels are held; with channels already showing,
        // both indicators are hidden.
        if (channelList != null && channelList.size() > 0) {
            homePb.setVisibility(View.GONE);
            reloadTv.setVisibility(View.GONE);
        } else {
            homePb.setVisibility(View.GONE);
            reloadTv.setVisibility(View.VISIBLE);
        }
    }
}
