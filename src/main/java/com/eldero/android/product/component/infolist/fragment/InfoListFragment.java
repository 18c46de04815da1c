/*
 * Shows one column of info items in a pull-to-refresh list, with no banner. The commonType
 * argument decides the layout: for "5" a TwoColumnAdapter is created, otherwise an
 * InfoListAdapter, and only that one exists, so the methods that touch the data repeat the same
 * test. initView reads the arguments and wires search, refresh, load-more and item clicks, and
 * loadData starts the first fetch. The presenter answers through showRefreshedInfos, appendInfos
 * and the loading callbacks, while the WithExtras callbacks are empty, so any banner data is
 * dropped.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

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
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.infolist.adapter.TwoColumnAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopPromptMessage;

import java.util.List;

public class InfoListFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListContract.InfoListView {

    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;
    /**
     * Only one of these two adapters is created in initView, chosen by commonType, and the other
     * stays null.
     */
    private InfoListAdapter infoAdapter;
    private TwoColumnAdapter twoColumnAdapter;


    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    private String resourceId;
    private int isSearch;
    /**
     * Read from the arguments with an empty default. The value "5" selects the two-column adapter,
     * and any other value, null included, selects the standard list.
     */
    private String commonType;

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
        // Routes the data to whichever adapter initView created.
        if ("5".equals(commonType)) {
            twoColumnAdapter.setData(infoList);
        } else {
            infoAdapter.setData(infoList);
        }
    }

    @Override
    public void showInfosWithExtras(List<InfoBean> infoList, List<String> images, List<String> titles) {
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
            // Missing keys fall back to empty strings, so commonType then compares as not "5" and
            // the standard list adapter is used.
            resourceId = bundle.getString("RESOURCE_ID", "");
            commonType = bundle.getString("COMMON_TYPE", "");
            isSearch = bundle.getInt("IS_SEARCH", 0);
        }
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);

        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        if ("5".equals(commonType)) {
            twoColumnAdapter = new TwoColumnAdapter(getActivity());
            infoLv.setAdapter(twoColumnAdapter);
        } else {
            infoAdapter = new InfoListAdapter(getActivity());
            infoLv.setAdapter(infoAdapter);
        }
        searchRl.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchActivity.class);
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });
        infoLv.setOnRefreshListener(() -> {
            presenter.refreshInfoList(resourceId, AppConfig.pageLimit, false);
        });
        // Load-more always sends a request. The cursor comes from the last item of the active
        // adapter, and with an empty list a new InfoBean supplies the orderId, topId and time
        // instead.
        infoLv.setOnLoadListener(() -> {
            InfoBean bean = new InfoBean();
            if ("5".equals(commonType)) {
                if (twoColumnAdapter.getData().size() > 0) {
                    bean = twoColumnAdapter.getData().get(twoColumnAdapter.getData().size() - 1);
                }
            } else {
                if (infoAdapter.getData().size() > 0) {
                    bean = infoAdapter.getData().get(infoAdapter.getCount() - 1);
                }
            }
            String orderId = String.valueOf(bean.getOrderId());
            String topId = String.valueOf(bean.getTopId());
            String oldestTime = bean.getTime();
            presenter.loadMoreInfoList(resourceId, topId, orderId, oldestTime, 2, AppConfig.pageLimit);
        });
        // Taps flagged by ClickUtil.isFastClick are dropped. Only the standard list opens items,
        // with position 1 mapping to adapter item 0, while taps in the two-column layout are not
        // handled here.
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (!"5".equals(commonType)) {
                //要减去head
                InfoBean bean = infoAdapter.getData().get(position - 1);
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
        // Both the first load and the refresh request pageLimit items of the one column, with the
        // banner flag false.
        presenter.loadInfoList(resourceId, AppConfig.pageLimit, false);
        presenter.refreshInfoList(resourceId, AppConfig.pageLimit, false);
    }

    @Override
    public void showRefreshedInfos(List<InfoBean> infoList) {
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadMoreComplete();
        if ("5".equals(commonType)) {
            twoColumnAdapter.setData(infoList);
            if (twoColumnAdapter.getData() != null && twoColumnAdapter.getData().size() > 0) {
                showContentState();
            } else {
                showEmptyState();
            }
        } else {
            infoAdapter.setData(infoList);
            if (infoAdapter.getData() != null && infoAdapter.getData().size() > 0) {
                showContentState();
            } else {
                showEmptyState();
            }
        }
    }

    @Override
    public void showRefreshedInfosWithExtras(List<InfoBean> infoList, List<String> images, List<String> titles) {
    }

    @Override
    protected void onFragmentResume() {
    }

    @Override
    public void appendInfos(List<InfoBean> infoList) {
        if (infoList == null || infoList.size() <= 0) {
            ToastUtil.show("没有更多内容");
            infoLv.setLoadFailed(true);
        } else {
            infoLv.setLoadFailed(false);
        }
        infoLv.onLoadMoreComplete();
        if ("5".equals(commonType)) {
            twoColumnAdapter.addData(infoList);
        } else {
            infoAdapter.addData(infoList);
        }
    }

    @Override
    public void showMessage(String message) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.setMessage(R.color.prompt_text_color1, 0,
                message, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> {
            listtopmessage.setVisibility(View.GONE);
        }, 2000);
    }

    @Override
    public void onFragmentPause() {
        if (!"5".equals(commonType)) {
            //放视频的地方要添加这个
            JZVideoPlayer.releaseAllVideos();
            //暂停音频播放
            infoAdapter.pauseAudio();
        }
    }

    @Override
    public void initPresenter() {
        presenter = new InfoListPresenter();
    }


    @Override
    public void showLoading() {
        if ("5".equals(commonType)) {
            if (twoColumnAdapter.getData() != null && twoColumnAdapter.getData().size() > 0) {
                showContentState();
            } else {
                showEmptyState();
            }
        } else {
            if (infoAdapter.getData() != null && infoAdapter.getData().size() > 0) {
                showContentState();
            } else {
                showEmptyState();
            }
        }
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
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
