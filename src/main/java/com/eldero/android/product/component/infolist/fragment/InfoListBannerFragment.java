/*
 * Shows a column of info items in a pull-to-refresh list whose first header is an image banner fed
 * from a second column. initView reads both column ids from the arguments, builds the banner
 * header and wires refresh, load-more and item clicks to the presenter, and loadData starts the
 * first fetch. The presenter answers through the view methods. The WithExtras calls fill the
 * banner and keep its items in beans, which banner clicks index by position, while the plain calls
 * fill or extend the list adapter. The loading callbacks switch between the progress bar, the
 * no-data text and the list.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ScreenUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.loader.BannerImageLoader;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopPromptMessage;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.List;

public class InfoListBannerFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.InfoListView {

    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;
    private InfoListAdapter adapter;

    private Banner banner;

    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    /**
     * Column ids read from the fragment arguments in initView. bannerId feeds the banner requests,
     * and resourceId feeds the list and paging requests. isSearch stays 0 when no arguments are
     * given, which hides the search bar.
     */
    private String bannerId;
    private String resourceId;
    private int isSearch;

    /**
     * Items behind the banner pages, set by the WithExtras callbacks. A banner click at position n
     * opens beans.get(n), so this list has to line up with the images handed to the banner.
     */
    private List<InfoBean> beans;

    /**
     * Builds the banner header and adds it to the list. Its height is half the screen width, so a
     * 1080 px wide screen gives a 540 px banner. Auto play and its delay come from AppConfig, and
     * the pages stay empty until showInfosWithExtras supplies images.
     */
    private void initBannerView() {

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_banner, infoLv, false);
        banner = headerView.findViewById(R.id.item_banner);
        int screenWidth = ScreenUtil.getScreenWidth();
        int bannerHeight = screenWidth / 2;
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = bannerHeight;
        banner.setBannerStyle(5);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(AppConfig.bannerDelayMillis);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(position -> InfoRouter.openInfo(getActivity(), beans.get(position),"")

        );

        infoLv.addHeaderView(headerView);

    }


    /**
     * 页面状态
     */
    private void showContentState() {
        // Both state helpers toast a network error whenever the network is down, even when content
        // is shown, and both hide the progress bar. They differ only in whether the no-data text
        // is visible.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    private void showEmptyState() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInfos(List<InfoBean> infoList) {
        showContentState();
        adapter.setData(infoList);
    }

    @Override
    public void showInfosWithExtras(List<InfoBean> infoList, List<String> images, List<String> titles) {
        showContentState();
        beans = infoList;
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.start();
    }

    @Override
    public void toastMessage(String message) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString("RESOURCE_ID");
            bannerId = bundle.getString("BANNER_ID");
            isSearch = bundle.getInt("IS_SEARCH", 0);
        }
        // Any nonzero isSearch shows the search bar. No click handler is set on it in this
        // fragment.
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        initBannerView();

        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        adapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(adapter);
        infoLv.setOnRefreshListener(() -> {
            presenter.refreshInfoList(bannerId, AppConfig.bannerInfoCount, true);
            presenter.refreshInfoList(resourceId, AppConfig.pageLimit, false);
        });
        // Load-more sends the last loaded item's orderId, topId and time as the paging cursor.
        // With an empty adapter no request is sent and the load-more state ends at once.
        infoLv.setOnLoadListener(() -> {
            if (adapter.getData().size() > 0) {
                String orderId = String.valueOf(adapter.getData().get(adapter.getCount() - 1).getOrderId());
                String topId = String.valueOf(adapter.getData().get(adapter.getCount() - 1).getTopId());
                String oldestTime = adapter.getData().get(adapter.getCount() - 1).getTime();
                presenter.loadMoreInfoList(resourceId, topId, orderId, oldestTime, 2, AppConfig.pageLimit);
            } else {
                infoLv.onLoadMoreComplete();
            }
        });
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            // Taps flagged by ClickUtil.isFastClick are dropped. Positions 0 and 1 are not adapter
            // rows, so position 2 opens adapter item 0 and taps on lower positions do nothing.
            if (ClickUtil.isFastClick()) {
                return;
            }
            //要减去head
            if (position >= 2) {
                InfoBean bean = adapter.getData().get(position - 2);
                InfoRouter.openInfo(getActivity(), bean, "");
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // Each column is fetched twice, loadInfoList first, then refreshInfoList. The banner
        // column always goes with bannerInfoCount and the true flag, and the list column with
        // pageLimit and false. The refresh listener repeats the same pair.
        presenter.loadInfoList(bannerId, AppConfig.bannerInfoCount, true);
        presenter.loadInfoList(resourceId, AppConfig.pageLimit, false);
        presenter.refreshInfoList(bannerId, AppConfig.bannerInfoCount, true);
        presenter.refreshInfoList(resourceId, AppConfig.pageLimit, false);
    }

    @Override
    public void showRefreshedInfos(List<InfoBean> infoList) {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadMoreComplete();
        adapter.setData(infoList);
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            showContentState();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showRefreshedInfosWithExtras(List<InfoBean> infoList, List<String> images, List<String> titles) {
        beans = infoList;
        if (beans!=null && beans.size() > 0) {
            showContentState();
        } else {
            showEmptyState();
        }
        banner.update(images, titles);
        banner.setBannerTitles(titles);
    }

    @Override
    protected void onFragmentResume() {
        // Auto play resumes with the fragment only when AppConfig.isAutoPlay is set, matching the
        // stop in onFragmentPause.
        if (AppConfig.isAutoPlay) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void appendInfos(List<InfoBean> infoList) {
        if (infoList == null || infoList.size() <= 0) {
            ToastUtil.show(R.string.infolist_withbanner_nomoreinfo);
            infoLv.setLoadFailed(true);
        } else {
            infoLv.setLoadFailed(false);
        }
        infoLv.onLoadMoreComplete();
        adapter.addData(infoList);
    }

    @Override
    public void showMessage(String message) {
        // The prompt bar shows the message for 2000 ms, then hides itself through a delayed post
        // on the same view.
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.setMessage(R.color.prompt_text_color1, 0,
                message, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> {
            listtopmessage.setVisibility(View.GONE);
        }, 2000);
    }

    @Override
    public void onFragmentPause() {
        if (AppConfig.isAutoPlay) {
            banner.stopAutoPlay();
        }
        //放视频的地方要添加这个
        JZVideoPlayer.releaseAllVideos();
        //暂停音频播放
        adapter.pauseAudio();
    }

    @Override
    public void initPresenter() {
        presenter = new InfoListPresenter();
    }


    @Override
    public void showLoading() {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        if (adapter.getData() != null && adapter.getData().size() > 0 || (beans != null && beans.size() > 0)) {
            showContentState();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void hideLoading() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
    }
}
