/*
 * Shows a paged list of info items for one resource id inside a pull-to-refresh RecyclerView,
 * either as a two-column grid or as a single-column list depending on the common type argument.
 * newInstance packs the arguments into a Bundle, and initView reads them back, builds one of the
 * two adapters and wires refresh, load-more and item clicks to InfoListPresenter. loadData starts
 * the first requests. The presenter answers through the InfoListView callbacks, which either
 * replace rows (showInfos, showRefreshedInfos) or add them (appendInfos), and switch between the
 * progress bar, the content and the no-data text. Only one adapter exists at a time, so every
 * callback repeats the same commonType check to reach it.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import com.eldero.android.product.component.search.SearchActivity;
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
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.DensityUtil;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InfoListNewFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.InfoListView {

    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.info_rv)
    RecyclerView infoRv;

    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;

    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;

    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;

    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;

    /**
     * initView creates only one of listAdapter and gridAdapter, chosen by commonType, and the
     * other stays null. Any new code that touches an adapter must sit behind the same "5" check.
     */
    private InfoListNewAdapter listAdapter;
    private DelegateAdapter delegateAdapter;
    private InfoListGridAdapter gridAdapter;

    /**
     * These fields are filled from the arguments in initView. Without arguments they stay null, 0
     * and false. A null commonType gives list mode, because "5".equals(null) is false.
     */
    private String resourceId;
    private String commonType;
    private int searchFlag;
    private boolean toolbarVisible;

    /**
     * Delegates with the toolbar hidden (false).
     */
    public static InfoListNewFragment newInstance(String resourceId, String commonType, int searchFlag){
        return newInstance(resourceId, commonType, searchFlag, false);
    }

    /**
     * The keys written here must match the ones initView reads back. The fields are not saved, so
     * a fragment the system recreates gets its settings only from this Bundle.
     */
    public static InfoListNewFragment newInstance(String resourceId, String commonType, int searchFlag, boolean visibleToolBar){
        Bundle args = new Bundle();
        args.putString("RESOURCE_ID", resourceId);
        args.putString("COMMON_TYPE", commonType);
        args.putInt("IS_SEARCH", searchFlag);
        args.putBoolean("showToolbar", visibleToolBar);
        InfoListNewFragment infoListNewFragment = new InfoListNewFragment();
        infoListNewFragment.setArguments(args);
        return infoListNewFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_new_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each key falls back on its own when absent: empty strings, searchFlag 0, toolbar
            // hidden.
            resourceId = bundle.getString("RESOURCE_ID","");
            commonType = bundle.getString("COMMON_TYPE", "");
            searchFlag = bundle.getInt("IS_SEARCH", 0);
            toolbarVisible = bundle.getBoolean("showToolbar", false);
        }
        if (toolbarVisible){
            mHomeToolBar.setVisibility(View.VISIBLE);
        }else {
            mHomeToolBar.setVisibility(View.GONE);
        }
        // Any non-zero searchFlag shows the search bar. Tapping it opens SearchActivity with this
        // resource id.
        if (searchFlag == 0){
            searchRl.setVisibility(View.GONE);
        }else {
            searchRl.setVisibility(View.VISIBLE);
        }
        searchRl.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)
                .putExtra("resourceid", resourceId)));
        // common type "5" is shown as a two-column grid
        if ("5".equals(commonType)){
            GridLayoutHelper staggeredGridLayoutHelper = new GridLayoutHelper(2);
            // All spacing is converted from dp to pixels: 12 dp on the left and right, 10 dp on
            // the top and bottom, and 10 dp between cells in both directions.
            staggeredGridLayoutHelper.setPadding(DensityUtil.dp2px(12.0F), DensityUtil.dp2px(10.0F), DensityUtil.dp2px(12.0F), DensityUtil.dp2px(10.0F));
            staggeredGridLayoutHelper.setVGap(DensityUtil.dp2px(10.0F));
            staggeredGridLayoutHelper.setHGap(DensityUtil.dp2px(10.0F));
            staggeredGridLayoutHelper.setAutoExpand(false);
            gridAdapter = new InfoListGridAdapter(staggeredGridLayoutHelper);
        }else {
            LinearLayoutHelper helper = new LinearLayoutHelper();
            listAdapter = new InfoListNewAdapter(helper, getActivity());
        }
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        // A pool owned by this list keeps up to 10 recycled views of view type 0. Other view types
        // keep the pool's default limit.
        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        infoRv.setAdapter(delegateAdapter);
        if ("5".equals(commonType)){
            delegateAdapter.addAdapter(gridAdapter);
        }else {
            delegateAdapter.addAdapter(listAdapter);
        }

        // Reloads page 1, which showRefreshedInfos puts in place of the rows shown.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.refreshInfoList(resourceId, AppConfig.pageLimit, false);
        });
        // Paging is keyed on the last row shown: its order id, top id and time go to the
        // presenter. When there are no rows, the default values of a fresh InfoBean are sent
        // instead.
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            InfoBean infoBean = new InfoBean();
            if ("5".equals(commonType)){
                // The size check reads getData(), but the index comes from getItemCount() - 1, so
                // this relies on the two counts matching.
                if (gridAdapter.getData().size() > 0){
                    infoBean = gridAdapter.getData().get(gridAdapter.getItemCount() - 1);
                }
            }else {
                if (listAdapter.getData().size() > 0) {
                    infoBean = listAdapter.getData().get(listAdapter.getItemCount() - 1);
                }
            }
            String orderId = String.valueOf(infoBean.getOrderId());
            String topId = String.valueOf(infoBean.getTopId());
            String timestamp = infoBean.getTime();
            presenter.loadMoreInfoList(resourceId, topId, orderId, timestamp, 2,AppConfig.pageLimit);
        });
        if ("5".equals(commonType)){
            // Both modes open an item the same way, through InfoRouter with an empty third
            // argument.
            gridAdapter.setOnItemClickListener((infoBean, position) -> {
                InfoRouter.openInfo(getActivity(), infoBean,"");
            });
        }else {
            listAdapter.setOnItemClickListener((infoBean, position) -> {
                InfoRouter.openInfo(getActivity(), infoBean,"");
            });
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * The progress bar stays visible until a view callback hides it. Two loads are started: the
     * cached rows and page 1 from the server.
     */
    @Override
    protected void loadData() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // These use the same page size and false flag as the pull-to-refresh listener, so the
        // first load and a manual refresh ask for the same page.
        presenter.loadInfoList(resourceId, AppConfig.pageLimit, false);
        presenter.refreshInfoList(resourceId, AppConfig.pageLimit, false);
    }

    @Override
    public void showMessage(String message) {
        // The view is hidden by a post 2000 ms after each call. If a second message comes within
        // that window, the first call's timer hides it early.
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.show(R.color.prompt_text_color1,0,message,R.color.prompt_text_color2,0);
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE),2000L);
    }

    @Override
    public void onFragmentPause() {
        // Only list mode stops all video players and the adapter's audio. Grid mode skips this,
        // which also keeps the null listAdapter from being touched.
        if (!"5".equals(commonType)){
            JZVideoPlayer.releaseAllVideos();
            listAdapter.pauseAudio();
        }
    }

    @Override
    public void initPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void showInfos(List<InfoBean> infolist) {
        // Hides the progress bar even when the list is empty and leaves the refresh and load-more
        // indicators running.
        showContentState();
        if ("5".equals(commonType)){
            gridAdapter.setData(infolist);
        }else {
            listAdapter.setData(infolist);
        }
    }

    @Override
    public void showInfosWithExtras(List<InfoBean> infolist, List<String> images, List<String> titles) {

    }

    @Override
    public void appendInfos(List<InfoBean> infolist) {
        // Finishing both indicators and clearing the load-more-finished flag lets the user pull
        // for another page. The new rows go after the existing ones.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        if ("5".equals(commonType)) {
            gridAdapter.addData(infolist);
        }else {
            listAdapter.addData(infolist);
        }
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showRefreshedInfos(List<InfoBean> infolist) {
        // After replacing the rows, the empty check reads the adapter's data back. For example, a
        // refresh that returns 0 items hides the progress bar and shows nodataTv.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        if ("5".equals(commonType)){
            gridAdapter.setData(infolist);
            if (gridAdapter.getData() != null && gridAdapter.getData().size() > 0){
                showContentState();
            }else {
                showNoData();
            }
        }else {
            listAdapter.setData(infolist);
            if (listAdapter.getData() != null && listAdapter.getData().size() > 0){
                showContentState();
            }else {
                showNoData();
            }
        }
    }

    @Override
    public void showRefreshedInfosWithExtras(List<InfoBean> infolist, List<String> images, List<String> titles) {

    }


    @Override
    public void showLoading() {
        if ("5".equals(commonType)){
            if (gridAdapter.getData() != null && gridAdapter.getData().size() > 0){
                showContentState();
            }else {
                showNoData();
            }
        }else {
            if (listAdapter.getData() != null && listAdapter.getData().size() > 0){
                showContentState();
            }else {
                showNoData();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void hideLoading() {
        // Only stops the indicators (after a network toast when offline). The progress bar and the
        // no-data text stay as they are.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    /**
     * When no network is available, each of the two state helpers first shows a network-error
     * toast, then hides the progress bar. This one also hides the no-data text, and showNoData
     * shows it.
     */
    private void showContentState(){
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }
    private void showNoData(){
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

}
