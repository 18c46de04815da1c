/*
 * Shows a refreshable list of info items for one category id, loaded lazily. loadData shows the
 * progress bar and asks the presenter for resources and column infos. The presenter answers
 * through showInfos, showColumnInfos or showLoadError, which fill the adapter and switch between
 * the list and the no-data text. Pull-to-refresh repeats only the column request, and a tap opens
 * that item through InfoRouter.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class CardInfoListFragment extends BaseLazyFragment<ColumnInfoPresenter> implements
        ColumnInfoContract.ColumnInfoView {
    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;

    private String cateId;
    private ColumnInfoAdapter infoAdapter;

    /**
     * Hides the spinner and the no-data text. When the network is down it still shows a toast, so
     * rows already in the list stay visible alongside the network hint.
     */
    private void showContent() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    /**
     * Same network toast as showContent, but it reveals the no-data text instead of hiding it.
     */
    private void showNoData() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    public static CardInfoListFragment newInstance(String cateId) {
        Bundle args = new Bundle();
        args.putString("CATE_ID", cateId);
        CardInfoListFragment fragment = new CardInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves cateId null, and that value is passed to every presenter
            // request.
            cateId = bundle.getString("CATE_ID");
        }
        infoLv.setCanRefresh(true);
        // Only pull-to-refresh is enabled; no paging is ever requested.
        infoLv.setCanLoadMore(false);
        infoLv.setAutoLoadMore(false);
        infoAdapter = new ColumnInfoAdapter(getActivity());
        infoLv.setAdapter(infoAdapter);
        infoLv.setOnRefreshListener(() -> presenter.loadColumn(cateId));
        infoLv.setOnItemClickListener((parent, view, position, id) -> {
            // List positions are one ahead of the adapter's data, so position 0 is ignored and
            // position 3 opens item 2.
            if (position >= 1) {
                String infoid = infoAdapter.getInfoList().get(position - 1).getInfoId();
                // Items whose info id is null or empty are not opened.
                if (infoid != null && !"".equals(infoid)) {
                    InfoRouter.openInfo(getActivity(), infoAdapter.getInfoList().get(position -1), "");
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
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void showResources(List<ResourceBean> resourceBeans) {

    }

    @Override
    public void showInfos(List<InfoBean> infos) {
        // Stops the refresh indicator first; a null or empty list then shows the no-data text.
        infoLv.onRefreshComplete();
        infoAdapter.setInfoList(infos);
        if (infoAdapter.getInfoList() != null && infoAdapter.getInfoList().size() > 0) {
            showContent();
        } else {
            showNoData();
        }
    }

    @Override
    public void showBannerInfos(List<InfoBean> infos) {

    }

    @Override
    public void showBottomInfos(List<InfoBean> infos) {

    }

    @Override
    public void showNoBanner() {

    }

    @Override
    public void showColumnInfos(List<InfoBean> infos) {
        // Unlike showInfos, this does not stop the refresh indicator, and it shows content even
        // for an empty list.
        showContent();
        infoAdapter.setInfoList(infos);
    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void showLoadError() {
        // On failure the list keeps the data it already has; the no-data text appears only when
        // nothing was loaded before.
        infoLv.onRefreshComplete();
        if (infoAdapter.getInfoList() != null && infoAdapter.getInfoList().size() > 0) {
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
