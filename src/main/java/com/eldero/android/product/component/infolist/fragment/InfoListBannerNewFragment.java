/*
 * Shows a column of info items in a RecyclerView under a pull-to-refresh layout, with a banner
 * built from a second column stacked above the list. newInstance packs the column ids, the search
 * flag and the toolbar flag into the arguments that initView reads back. initView joins a list
 * adapter and a banner adapter through a vlayout DelegateAdapter, with only the list attached at
 * first, and loadData and the refresh listener ask the presenter for both columns. The WithExtras
 * callbacks store the banner items in beans and put the banner adapter at index 0, while the other
 * callbacks fill or extend the list.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InfoListBannerNewFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.InfoListView {

    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    private InfoListNewAdapter listAdapter;

    private InfoBannerNewAdapter bannerAdapter;

    /**
     * Stacks the sub adapters in order in the RecyclerView. The banner is inserted at index 0 so
     * it sits above the list.
     */
    private DelegateAdapter vLayoutAdapter;

    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;

    private String bannerId;
    private String resourceId;
    private int isSearch;

    /**
     * Items behind the banner pages, set by the WithExtras callbacks. A banner click at position n
     * opens beans.get(n), so this list has to line up with the banner images.
     */
    private List<InfoBean> beans;
    private boolean showToolbar;

    /**
     * The keys written here must match the ones read in initView. An isSearch of 0 hides the
     * search bar, and a false showToolbar hides the toolbar.
     */
    public static InfoListBannerNewFragment newInstance(String resourceId, String bannerId, int isSearch, boolean showToolbar) {
        final Bundle args = new Bundle();
        args.putString("RESOURCE_ID", resourceId);
        args.putString("BANNER_ID", bannerId);
        args.putInt("IS_SEARCH", isSearch);
        args.putBoolean("showToolbar", showToolbar);
        InfoListBannerNewFragment fragment = new InfoListBannerNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 页面状态
     */
    private void showContentState() {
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
        listAdapter.setData(infoList);
    }

    @Override
    public void showInfosWithExtras(List<InfoBean> infoList, List<String> images, List<String> titles) {
        showContentState();
        beans = infoList;
        vLayoutAdapter.addAdapter(0, bannerAdapter);
        bannerAdapter.setBannerData(images, titles);

    }

    @Override
    public void toastMessage(String message) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_new_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString("RESOURCE_ID");
            bannerId = bundle.getString("BANNER_ID");
            isSearch = bundle.getInt("IS_SEARCH", 0);
            showToolbar = bundle.getBoolean("showToolbar", false);
        }

        // Without arguments showToolbar stays false, so the toolbar is hidden.
        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);

        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);

        // Tapping the search bar opens SearchActivity with the list column id under the extra key
        // resourceid.
        searchRl.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });


        listAdapter = new InfoListNewAdapter(new LinearLayoutHelper(), getActivity());

        //初始化banner 组件
        bannerAdapter = new InfoBannerNewAdapter(new SingleLayoutHelper(), "7");

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // The shared view pool keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);

        vLayoutAdapter = new DelegateAdapter(layoutManager, false);
        infoRv.setAdapter(vLayoutAdapter);
        // Only the list adapter is given to vLayoutAdapter here. bannerAdapter is handed over in
        // showInfosWithExtras and showRefreshedInfosWithExtras, once banner data has arrived.
        vLayoutAdapter.addAdapter(listAdapter);


        // This handler
        // re-requests both columns with the same arguments as loadData.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.refreshInfoList(bannerId, AppConfig.bannerInfoCount, true);
            presenter.refreshInfoList(resourceId, AppConfig.pageLimit, false);
        });
        // The last item is the paging cursor, and with
        // an empty list no request is made and the load-more state ends at once.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (listAdapter.getData().size() > 0) {
                InfoBean bean = listAdapter.getData().get(listAdapter.getItemCount() - 1);
                String orderId = String.valueOf(bean.getOrderId());
                String topId = String.valueOf(bean.getTopId());
                String oldestTime = bean.getTime();
                presenter.loadMoreInfoList(resourceId, topId, orderId, oldestTime, 2, AppConfig.pageLimit);
            } else {
                // this.refreshLayout names the field, because the lambda parameter of the same
                // name shadows it.
                this.refreshLayout.finishLoadmore();
            }
        });


        bannerAdapter.setOnItemClickListener(position -> {
            // The banner position indexes beans directly, so no header offset applies.
            InfoRouter.openInfo(getActivity(), beans.get(position), "");
        });

        // The list adapter hands back the tapped bean itself, so no position arithmetic is needed
        // here.
        listAdapter.setOnItemClickListener((bean, position) -> {

            InfoRouter.openInfo(getActivity(), bean, "");

        });


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // Each column is fetched twice, load first, then refresh. The banner column always goes
        // with bannerInfoCount and the true flag, the list column with pageLimit and false.
        presenter.loadInfoList(bannerId, AppConfig.bannerInfoCount, true);
        presenter.loadInfoList(resourceId, AppConfig.pageLimit, false);
        presenter.refreshInfoList(bannerId, AppConfig.bannerInfoCount, true);
        presenter.refreshInfoList(resourceId, AppConfig.pageLimit, false);
    }

    @Override
    public void showRefreshedInfos(List<InfoBean> infoList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);

        listAdapter.setData(infoList);

        if (listAdapter.getData() != null && listAdapter.getData().size() > 0 || (beans != null && beans.size() > 0)) {
            showContentState();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showRefreshedInfosWithExtras(List<InfoBean> infoList, List<String> images, List<String> titles) {
        beans = infoList;
        if (listAdapter.getData() != null && listAdapter.getData().size() > 0 || (beans != null && beans.size() > 0)) {
            showContentState();
        } else {
            showEmptyState();
        }

        vLayoutAdapter.removeAdapter(bannerAdapter);
        vLayoutAdapter.addAdapter(0, bannerAdapter);
        //需重载数据
        bannerAdapter.setBannerData(images, titles);
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    public void appendInfos(List<InfoBean> infoList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        listAdapter.addData(infoList);
    }

    @Override
    public void showMessage(String message) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.setMessage(R.color.prompt_text_color1, 0, message, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000);
    }

    @Override
    public void onFragmentPause() {
        //放视频的地方要添加这个
        JZVideoPlayer.releaseAllVideos();
        //暂停音频播放
        listAdapter.pauseAudio();
    }

    @Override
    public void initPresenter() {
        presenter = new InfoListPresenter();
    }


    @Override
    public void showLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        if (listAdapter.getData() != null && listAdapter.getData().size() > 0 || (beans != null && beans.size() > 0)) {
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
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

}
