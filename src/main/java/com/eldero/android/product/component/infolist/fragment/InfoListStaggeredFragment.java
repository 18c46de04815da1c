/*
 * Shows a paged info list for one resource id in a WaterfallListView that has its own refresh and
 * load-more states. It uses InfoListPresenter and the same view contract as InfoListNewFragment.
 * initView reads the resource id and search flag, attaches a StaggeredAdapter and wires refresh,
 * load-more and item clicks to the presenter, and loadData starts the first two requests. The
 * presenter's callbacks replace or add rows, stop the list's refresh and load-more states and
 * switch between the progress, content and no-data views.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import com.eldero.android.product.component.search.SearchActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListContract;
import com.eldero.android.product.component.infolist.InfoListPresenter;
import com.eldero.android.product.component.infolist.adapter.StaggeredAdapter;
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.product.widget.waterfall.WaterfallListView;

import java.util.List;

public class InfoListStaggeredFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.InfoListView {

    @BindView(R.id.waterfall_list)
    WaterfallListView infoLv;

    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;

    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;

    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;

    private StaggeredAdapter adapter;

    private String resourceId;
    private int searchFlag;

    /**
     * Only the resource id and search flag are stored. initView falls back to an empty id and 0
     * when they are absent.
     */
    public static InfoListStaggeredFragment newInstance(String resourceId, int searchFlag){
        Bundle args = new Bundle();
        args.putString("RESOURCE_ID", resourceId);
        args.putInt("IS_SEARCH", searchFlag);
        InfoListStaggeredFragment fragment = new InfoListStaggeredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_staggered_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString("RESOURCE_ID","");
            searchFlag = bundle.getInt("IS_SEARCH", 0);
        }
        if (searchFlag == 0){
            searchRl.setVisibility(View.GONE);
        }else {
            searchRl.setVisibility(View.VISIBLE);
        }
        searchRl.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)
                .putExtra("resourceid", resourceId)));
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        adapter = new StaggeredAdapter(getActivity());
        infoLv.setAdapter(adapter);

        infoLv.setOnRefreshListener(() -> {
            presenter.refreshInfoList(resourceId, AppConfig.pageLimit, false);
        });
        infoLv.setOnLoadListener(() -> {
            // With no rows there is no last row to key the next page on, so no request is sent and
            // load-more is just stopped.
            if (adapter.getData().size() > 0) {
                InfoBean infoBean = adapter.getData().get(adapter.getCount() - 1);
                String orderId = String.valueOf(infoBean.getOrderId());
                String topId = String.valueOf(infoBean.getTopId());
                String timestamp = infoBean.getTime();
                presenter.loadMoreInfoList(resourceId, topId, orderId, timestamp, 2,AppConfig.pageLimit);
            } else {
                infoLv.stopLoadMore();
            }
        });
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            // Taps that ClickUtil.isFastClick reports as too quick are dropped.
            if(ClickUtil.isFastClick()){
                return;
            }
            // List positions are one ahead of the data: position 1 maps to data index 0.
            InfoBean infoBean = adapter.getData().get(position - 1);
            InfoRouter.openInfo(getActivity(), infoBean, "");
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadInfoList(resourceId, AppConfig.pageLimit, false);
        // Both requests use the same page size and false flag as the refresh listener.
        presenter.refreshInfoList(resourceId, AppConfig.pageLimit, false);
    }



    @Override
    public void showMessage(String message) {
        // The prompt is hidden by a post 2000 ms after each call. A second message within that
        // window is hidden by the first call's timer.
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.show(R.color.prompt_text_color1,0,message, R.color.prompt_text_color2,0);
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE),2000L);
    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public void initPresenter() {
        presenter = new InfoListPresenter();
    }

    @Override
    public void showInfos(List<InfoBean> infolist) {
        showContentState();
        adapter.setData(infolist);
    }

    @Override
    public void showInfosWithExtras(List<InfoBean> infolist, List<String> images, List<String> titles) {

    }

    @Override
    public void appendInfos(List<InfoBean> infolist) {
        // A null or empty page marks the load as failed and shows a fixed toast. The next
        // non-empty page, a refresh result, showLoading or hideLoading clears the flag again.
        if(infolist!= null && infolist.size()>0){
            infoLv.setLoadFailed(false);
        }else{
            ToastUtil.show("\u6ca1\u6709\u66f4\u591a\u5185\u5bb9");
            infoLv.setLoadFailed(true);
        }
        infoLv.stopLoadMore();
        // addData is called even for a null or empty page.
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
        // Clears the failed flag and stops both list states before replacing the rows. The empty
        // check then reads the adapter back, so 0 rows show the no-data text.
        infoLv.setLoadFailed(false);
        infoLv.stopRefresh();
        infoLv.stopLoadMore();
        adapter.setData(infolist);
        if (adapter.getData() != null && adapter.getData().size() > 0){
            showContentState();
        }else {
            showNoData();
        }
    }

    @Override
    public void showRefreshedInfosWithExtras(List<InfoBean> infolist, List<String> images, List<String> titles) {

    }


    @Override
    public void showLoading() {
        infoLv.setLoadFailed(false);
        infoLv.stopRefresh();
        if (adapter.getData() != null && adapter.getData().size() > 0){
            showContentState();
        }else {
            showNoData();
        }
    }

    @Override
    public void hideLoading() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.stopLoadMore();
    }

    /**
     * Unlike showNoData and the other fragments' helpers, this one shows no network toast.
     */
    private void showContentState(){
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
