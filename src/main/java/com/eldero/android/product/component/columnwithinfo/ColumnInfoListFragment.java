/*
 * Shows one category's info list with an optional toolbar and an image banner used as a list
 * header. initView reads the arguments, builds the banner header, and wires refresh, item taps and
 * resource taps, and loadData asks the presenter for resources and column infos. Presenter
 * callbacks fill the list, the banner and resourceBeans, which resource taps search by id.
 * bannerInfos is shared by the banner click handler, the item tap offset and showLoadError, so the
 * banner callbacks keep it in step with the header. Lazy resume and pause start and stop the
 * banner and release media.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ScreenUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.loader.BannerImageLoader;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoListFragment extends BaseLazyFragment<ColumnInfoPresenter> implements
        ColumnInfoContract.ColumnInfoView {

    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;

    private InfoListAdapter infoAdapter;
    private String cateId;
    private boolean isShowToolbar;
    /**
     * Holds the items behind the banner pages, in page order. It is null until a banner callback
     * runs and empty after showNoBanner.
     */
    private List<InfoBean> bannerInfos;
    private Banner banner;
    private View headerView;
    /**
     * Resource columns that resource taps search by id; set by showResources.
     */
    private List<ResourceBean> resourceBeans;
    private int currentPosition = 0;

    public static ColumnInfoListFragment newInstance(String cateId, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString("CATE_ID", cateId);
        args.putBoolean("showToolbar", showToolbar);
        ColumnInfoListFragment fragment = new ColumnInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initBanner() {
        // The header is inflated with the list as its parent but not attached, so it can be added
        // and removed as a header later.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_banner, infoLv, false);
        banner = headerView.findViewById(R.id.item_banner);
        int width = ScreenUtil.getScreenWidth();
        // The banner is half as tall as the screen is wide, for example 1080 px wide gives 540 px.
        int bannerHeight = width / 2;
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        bannerParams.height = bannerHeight;
        banner.setBannerStyle(5);
        banner.setImageLoader(new BannerImageLoader());
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置是否允许自动轮播
        banner.isAutoPlay(true);
        //设置轮播的时间间隔
        banner.setDelayTime(AppConfig.bannerDelayMillis);
        //设置指示器的位置
        banner.setIndicatorGravity(7);
        // A page position indexes bannerInfos directly, so the images and bannerInfos must stay in
        // the same order, as the loops in showBannerInfos and showBottomInfos keep them.
        banner.setOnBannerListener(position -> InfoRouter.openInfo(getActivity(), bannerInfos.get(position), ""));
    }

    private void showContent() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    private void showNoData() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initView() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            cateId = bundle.getString("CATE_ID");
            // The toolbar stays hidden unless the argument asks for it, including when there are
            // no arguments.
            isShowToolbar = bundle.getBoolean("showToolbar", false);
        }
        mHomeToolBar.setVisibility(isShowToolbar ? View.VISIBLE : View.GONE);
        // The banner and header must exist before any callback uses them, and before
        // onFragmentResume starts auto play.
        initBanner();
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(false);
        infoLv.setAutoLoadMore(false);
        infoAdapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(infoAdapter);
        infoLv.setOnRefreshListener(() -> presenter.loadColumn(cateId));
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            int index;
            // Positions count the header rows: with banner items present, data rows start at
            // position 2, otherwise at 1. For example, position 4 maps to index 2 with banner
            // items and to index 3 without them.
            if (bannerInfos != null && bannerInfos.size() > 0 && position >= 2) {
                index = position - 2;
            } else {
                index = position - 1;
            }
            String infoid = infoAdapter.getData().get(index).getInfoId();
            if (infoid != null && !"".equals(infoid)) {
                InfoRouter.openInfo(getActivity(),infoAdapter.getData().get(index) , "");
            }
        });
        // A resource tap is matched against resourceBeans by id, and the first match opens its
        // column; an id with no match does nothing.
        infoAdapter.setOnResourceClickListener(resId -> {
            for (ResourceBean bean : resourceBeans) {
                if(resId.equals(bean.getResourceId())){
                    WrapFragmentActivity.startColumn(getActivity(),bean);
                    break;
                }
            }
        });
    }


    @Override
    protected void loadData() {
        // The spinner stays visible until a callback calls showContent or showNoData.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadResources(cateId);
        presenter.loadColumn(cateId);
    }

    @Override
    protected void onFragmentResume() {
        // Auto play follows AppConfig.isAutoPlay both here and in onFragmentPause.
        if (AppConfig.isAutoPlay) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onFragmentPause() {
        if (AppConfig.isAutoPlay) {
            banner.stopAutoPlay();
        }
        // Pausing the page also releases every video player and pauses the adapter's audio.
        JZVideoPlayer.releaseAllVideos();
        infoAdapter.pauseAudio();
    }

    @Override
    public void showResources(List<ResourceBean> resourceBeans) {
        // The saved columns (empty on a first visit) can arrive after the server's; they must not
        // empty the columns the header taps look up.
        if (this.resourceBeans == null || resourceBeans.size() > 0) {
            this.resourceBeans = resourceBeans;
        }
    }

    @Override
    public void showInfos(List<InfoBean> infos) {
        infoLv.onRefreshComplete();
        // The no-data text depends only on the new list rows being null or empty, not on banner
        // items.
        infoAdapter.setData(infos);
        if (infoAdapter.getData() != null && infoAdapter.getData().size() > 0) {
            showContent();
        } else {
            showNoData();
        }
    }

    @Override
    public void showBannerInfos(List<InfoBean> infos) {
        showContent();
        // Removing before adding keeps a single banner header when banner data arrives more than
        // once.
        infoLv.removeHeaderView(headerView);
        infoLv.addHeaderView(headerView);
        this.bannerInfos = infos;
        List<String> images = new ArrayList<String>();
        List<String> titles = new ArrayList<String>();
        for (InfoBean bean : bannerInfos) {
            String image = bean.getImageurl();
            // Only the first of several comma-separated image URLs is used, with "_middle"
            // replaced by "_big"; for "a_middle.jpg,b.jpg" the page gets "a_big.jpg".
            if(image.contains(",")){
                image = image.split(",")[0];
            }
            images.add(image.replaceAll("_middle","_big"));
            titles.add(bean.getInfotitle());
        }
        banner.setImages(images);
        banner.setBannerTitles(titles);
        // start builds the banner pages from the images and titles set just above.
        banner.start();

    }

    @Override
    public void showBottomInfos(List<InfoBean> infos) {
        // Like showBannerInfos, but an empty banner list shows the no-data text, and the running
        // banner is refreshed with update instead of start.
        infoLv.removeHeaderView(headerView);
        infoLv.addHeaderView(headerView);
        this.bannerInfos = infos;
        if (bannerInfos != null && bannerInfos.size() > 0) {
            showContent();
        } else {
            showNoData();
        }
        List<String> images = new ArrayList<String>();
        List<String> titles = new ArrayList<String>();
        for (InfoBean bean : bannerInfos) {
            String image = bean.getImageurl();
            if(image.contains(",")){
                image = image.split(",")[0];
            }
            images.add(image.replaceAll("_middle","_big"));
            titles.add(bean.getInfotitle());
        }
        // update reloads the already configured banner with the new images and titles.
        banner.update(images,titles);
        banner.setBannerTitles(titles);
    }

    @Override
    public void showNoBanner() {
        // Set to empty rather than null, so item taps fall back to an offset of one and
        // showLoadError ignores banner data.
        bannerInfos = new ArrayList<>();
        infoLv.removeHeaderView(headerView);
    }

    @Override
    public void showColumnInfos(List<InfoBean> infos) {
        // Unlike showInfos, this does not stop the refresh indicator, and it shows content even
        // for an empty list.
        showContent();
        infoAdapter.setData(infos);
    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void showLoadError() {
        infoLv.onRefreshComplete();
        // Content counts as present when either list rows or banner items exist; for example, an
        // empty list with three banner items still hides the no-data text.
        if ((infoAdapter.getData() != null && infoAdapter.getData().size() > 0) || (bannerInfos != null && bannerInfos.size() > 0)) {
            showContent();
        } else {
            showNoData();
        }
    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void initPresenter() {
        presenter = new ColumnInfoPresenter();
    }
}
