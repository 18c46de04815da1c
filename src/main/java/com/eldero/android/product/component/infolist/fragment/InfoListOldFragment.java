/*
 * Shows a single-column paged info list for one resource id, optionally topped by a banner, using
 * InfoListOldPresenter. newInstance packs the resource id, search flag, list type and banner value
 * into arguments, and initView reads them back. initView then stacks an optional
 * BannerImageAdapter and the InfoListOldAdapter in a DelegateAdapter and wires refresh, load-more
 * and item clicks. loadData starts loadInfos and loadTopInfos, and the presenter answers through
 * the view callbacks, which replace or add rows and switch between the progress, content and
 * no-data states. listType decides both how the adapter shows rows and which screen a tap opens.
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.article.ArticleWebviewActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListOldContract;
import com.eldero.android.product.component.infolist.InfoListOldPresenter;
import com.eldero.android.product.component.infolist.adapter.BannerImageAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListOldAdapter;
import com.eldero.android.product.widget.HomeToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InfoListOldFragment extends BaseLazyFragment<InfoListOldPresenter> implements InfoListOldContract.InfoListOldView {

    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.info_rv)
    RecyclerView infoRv;

    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;

    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;

    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;

    private InfoListOldAdapter adapter;
    private DelegateAdapter delegateAdapter;

    private String resourceId;
    private int searchFlag;
    /**
     * listType goes to the adapter and to the click handler. 1 opens a web page, 2 opens
     * ArticleActivity, and any other value makes taps do nothing.
     */
    private int listType;
    /**
     * topImage is handed to BannerImageAdapter. 0 means no banner is added.
     */
    private int topImage;

    /**
     * Creates the fragment without a banner (topImage 0).
     */
    public static InfoListOldFragment newInstance(String resourceId, int searchFlag, int listType) {
        return newInstance(resourceId, searchFlag, listType, 0);
    }

    public static InfoListOldFragment newInstance(String resourceId, int searchFlag, int listType, int topImage) {
        Bundle args = new Bundle();
        args.putString("RESOURCE_ID", resourceId);
        args.putInt("IS_SEARCH", searchFlag);
        args.putInt("type", listType);
        args.putInt("topImage", topImage);
        InfoListOldFragment fragment = new InfoListOldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with InfoListNewFragment, but binds only the views declared in this
        // class.
        return R.layout.infolist_new_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString("RESOURCE_ID","");
            searchFlag = bundle.getInt("IS_SEARCH", 0);
            listType = bundle.getInt("type", 0);
            topImage = bundle.getInt("topImage", 0);
        }

        if (searchFlag == 0){
            searchRl.setVisibility(View.GONE);
        }else {
            searchRl.setVisibility(View.VISIBLE);
        }
        searchRl.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)
                .putExtra("resourceid", resourceId)));
        LinearLayoutHelper helper = new LinearLayoutHelper();
        adapter = new InfoListOldAdapter(helper, listType);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        infoRv.setAdapter(delegateAdapter);
        // The banner is added first, so it sits above the rows as its own sub-adapter.
        if (topImage != 0) delegateAdapter.addAdapter(new BannerImageAdapter(topImage));
        delegateAdapter.addAdapter(adapter);

        // Pull-to-refresh makes the same loadTopInfos call that loadData makes second.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.loadTopInfos(resourceId, AppConfig.pageLimit);
        });
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Paging is keyed on the last row: its order id, top id and time. With no rows, the
            // defaults of a new InfoBean are used. The index comes from getItemCount() - 1, so
            // this relies on it matching the data size.
            InfoBean infoBean = new InfoBean();
            if (adapter.getData().size() > 0) {
                infoBean = adapter.getData().get(adapter.getItemCount() - 1);
            }
            String orderId = String.valueOf(infoBean.getOrderId());
            String topId = String.valueOf(infoBean.getTopId());
            String timestamp = infoBean.getTime();
            presenter.loadMoreInfos(resourceId, topId, orderId, timestamp, 2,AppConfig.pageLimit);
        });
        adapter.setOnItemClickListener((infoBean, position) -> {
            // The web address carries the item's info id and a type of 2 when resourceId is "90",
            // otherwise 1.
            if (listType == 1) {
                int type = 1;
                if ("90".equals(resourceId)) {
                    type = 2;
                }
                String url = "https://info.example/interfaces/infoftcontent.do?siteid=1&titleid="+infoBean.getInfoId()+"&type="+type;
                ArticleWebviewActivity.start(getActivity(), url,"");
            }else if (listType == 2){
                ArticleActivity.start(getActivity(), infoBean, "old_zc");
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
        // Both requests use AppConfig.pageLimit as the page size. Their replies arrive through
        // showInfos and the other view callbacks, which end the loading state.
        presenter.loadInfos(resourceId, AppConfig.pageLimit);
        presenter.loadTopInfos(resourceId, AppConfig.pageLimit);
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void initPresenter() {
        presenter = new InfoListOldPresenter();
    }

    @Override
    public void showInfos(List<InfoBean> infolist) {
        showContentState();
        // Hides the progress bar before setting the rows, even when the list is empty, and leaves
        // the refresh indicators as they are.
        adapter.setData(infolist);
    }

    @Override
    public void appendInfos(List<InfoBean> infolist) {
        // Finishing both indicators and clearing the load-more-finished flag keeps further pages
        // loadable. The rows go after the existing ones.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        adapter.addData(infolist);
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
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
        // The empty check reads the adapter's data after it is replaced, so a null or empty result
        // shows the no-data text.
        adapter.setData(infolist);
        if (adapter.getData() != null && adapter.getData().size() > 0){
            showContentState();
        }else {
            showNoData();
        }
    }

    @Override
    public void showLoading() {
        if (adapter.getData() != null && adapter.getData().size() > 0){
            showContentState();
        }else {
            showNoData();
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(false);
    }

    /**
     * Shows a network-error toast when offline, then hides both the progress bar and the no-data
     * text.
     */
    private void showContentState() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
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

    private void showNoData(){
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

}
