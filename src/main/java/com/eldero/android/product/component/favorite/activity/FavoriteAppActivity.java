/*
 * Shows one user's favourite light apps in a four-column grid and opens a tapped app in
 * AppWebviewActivity. The list is loaded through FavoriteAppPresenter when the screen starts,
 * again on pull-to-refresh, and again whenever a "collect" event arrives on the RxBus. The user id
 * travels in the "userid" extra set by start; initView stores it and every later load uses that
 * stored value. The presenter answers with showApps or toastMessage, and both stop the refresh
 * indicator.
 */
package com.eldero.android.product.component.favorite.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.favorite.presenter.FavoriteAppPresenter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class FavoriteAppActivity extends BaseActivity<FavoriteAppPresenter>
        implements FavoriteAppContract.AppListView {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.favorite_rv)
    RecyclerView favoriteRv;
    @BindView(R.id.favorite_refresh_layout)
    SmartRefreshLayout refreshLayout;
    private LightAppAdapter adapter;
    private String userId;

    /**
     * The extra key "userid" must match the key initView reads; a null currUid means every load
     * runs with a null user id.
     */
    public static void start(Activity from, String currUid) {
        Intent intent = new Intent();
        intent.setClass(from, FavoriteAppActivity.class);
        intent.putExtra("userid", currUid);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.favorite_app_activity;
    }

    @Override
    protected void initView() {
        if(getIntent() != null) {
            userId = getIntent().getStringExtra("userid");
        }

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        favoriteRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Lets up to 10 detached views of item type 0 be kept for reuse instead of RecyclerView's
        // default of 5.
        viewPool.setMaxRecycledViews(0, 10);
        favoriteRv.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        favoriteRv.setAdapter(delegateAdapter);

        // Four apps per row; with auto-expand off, a last row holding fewer apps is not stretched
        // to fill the width.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setMarginTop(DensityUtil.dp2px(10.0F));
        gridLayoutHelper.setAutoExpand(false);
        adapter = new LightAppAdapter(gridLayoutHelper, "2");

        delegateAdapter.addAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.loadFavoriteApps(userId);
        });

        adapter.setOnItemClickListener((bean, position) -> {
            AppWebviewActivity.start(FavoriteAppActivity.this, bean.getUrl(), bean.getAppname(),
                    "", "", bean.getAppid(), bean.getAppname(), "true");
        });

        mTopToolBar.setOnLeftClickListener(() -> {
            onBackPressed();
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        presenter.loadFavoriteApps(userId);
        // Each "collect" event triggers a full reload, and bindToLifecycle ends the subscription
        // with the activity so no reload reaches a destroyed screen.
        RxBus.getInstance().toObservable("collect")
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    presenter.loadFavoriteApps(userId);
                });
    }

    @Override
    public void showApps(List<LightAppBean> list) {
            adapter.setList(list);
            refreshLayout.finishRefresh();
    }

    @Override
    public void toastMessage(String error) {
        // The indicator is stopped on failure too, otherwise a failed pull-to-refresh would keep
        // spinning.
        refreshLayout.finishRefresh();
        ToastUtil.show(error);
    }

    @Override
    public void initPresenter() {
        presenter = new FavoriteAppPresenter();
    }

    @Override
    public void showEmptyView() {

    }
}
