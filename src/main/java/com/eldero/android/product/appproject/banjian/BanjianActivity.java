/*
 * Shows a paged list of BanjianBean rows on a pull-to-refresh screen, acting as the view half of a
 * presenter pair. initView sets up the top bar, a RecyclerView with one linear sub-adapter, and
 * the refresh and load-more hooks, and initData asks the presenter for the first page. The
 * presenter answers through showList, appendList, hideLoading and toastMessage. pageNum is shared
 * between those callbacks and the load-more hook and holds the last page merged into the list.
 */
package com.eldero.android.product.appproject.banjian;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

public class BanjianActivity extends BaseActivity<BanjianPresenter> implements BanjianContract.BanjianView {

    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private BanjianAdapter adapter;

    /**
     * Last page shown: showList resets it to 1 and appendList adds 1, so load-more always asks for
     * the page after it.
     */
    private int pageNum = 1;

    @Override
    public void showList(List<BanjianBean> datas) {
        // A full reload replaces every row with page one, so the counter starts over.
        pageNum = 1;
        // Either gesture may have started this load, so both indicators are finished whichever one
        // is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        adapter.setData(datas);
    }

    @Override
    public void appendList(List<BanjianBean> datas) {
        // Counted only after a page arrives; a failed load-more goes through hideLoading and
        // leaves the counter alone, so the next pull asks for the same page again.
        pageNum += 1;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        adapter.addData(datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.banjian_list_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        mJmTopBar.setOnLeftClickListener(() -> onBackPressed());
        mJmTopBar.setTitle("办件公示");

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        //重新定义复用池，设置对应itemview缓存的上限
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // Keeps at most 10 detached holders of view type 0 in this pool for reuse.
        recycledViewPool.setMaxRecycledViews(0, 10);
        //初始化
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        // Kept in a field because showList and appendList feed rows to it directly.
        adapter = new BanjianAdapter(new LinearLayoutHelper());
        //给代理适配器添加其他适配器
        delegateAdapter.addAdapter(adapter);
        //给recyclerview设置适配器
        mRecyclerView.setAdapter(delegateAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Integer addition runs before the string concatenation, so with pageNum 1 this
                // sends "2", not "11".
                presenter.loadPage(pageNum + 1 + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always reloads from page one.
                presenter.loadData();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new BanjianPresenter();
    }


    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void toastMessage(String message) {
        // Blank messages are skipped, so a failure with no text shows no toast.
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }
}
