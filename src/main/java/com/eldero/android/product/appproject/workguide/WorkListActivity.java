/*
 * Shows a paged list of work items in a pull-to-refresh RecyclerView and opens the detail screen
 * for a tapped item. A WorkListPresenter, created in initPresenter, does the loading. initData and
 * a pull-down call refresh, and a pull-up asks for the page after currentPage. The presenter
 * answers through showWorkList, appendWorkList or showEmptyView. Each of these callbacks stops
 * both the refresh and load-more animations. Only appendWorkList moves currentPage forward, so an
 * answer through showEmptyView leaves the next request unchanged.
 */
package com.eldero.android.product.appproject.workguide;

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

public class WorkListActivity extends BaseActivity<WorkListPresenter>
        implements WorkListContract.WorkListView {

    @BindView(R.id.top_toolbar)
    JmTopBar mJmTopBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private WorkAdapter workAdapter;

    /**
     * Number of the last page shown; it starts at 1 and is raised only by appendWorkList.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.banjian_list_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        mJmTopBar.setOnLeftClickListener(this::onBackPressed);
        mJmTopBar.setTitle("办事事项");
        //多条布局 VirtualLayoutManager  vlayout
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置回收池 缓存
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 10 detached views of view type 0 in this pool for reuse.
        viewPool.setMaxRecycledViews(0, 10);
        //delegateAdapter
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        //一个layout类型对应一个adapter
        workAdapter = new WorkAdapter(new LinearLayoutHelper());
        // workAdapter is the only sub-adapter of the DelegateAdapter, laid out as a vertical list
        // by its LinearLayoutHelper.
        delegateAdapter.addAdapter(workAdapter);
        mRecyclerView.setAdapter(delegateAdapter);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Sends currentPage + 1 as a string. With currentPage at 1 this asks for "2", and
                // currentPage becomes 2 only when appendWorkList runs, so repeated pulls before a
                // reply ask for the same page.
                presenter.loadWorkList(String.valueOf(currentPage + 1));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });

        //办事列表进详情
        workAdapter.setItemClickListener(((bean, position) ->
                WorkDetailActivity.start(this, bean.getField_52(), bean.getField_279())));
    }

    @Override
    protected void initData() {
        presenter.refresh();
    }

    @Override
    public void initPresenter() {
        presenter = new WorkListPresenter();
    }

    @Override
    public void toastMessage(String msg) {
        // Messages that StringUtils.isEmpty reports as empty are dropped, so no blank toast is
        // shown.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void showEmptyView() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    //第一次加载
    @Override
    public void showWorkList(List<WorkListBean> data) {
        // A fresh first page restarts paging, so the next load more asks for page 2 again.
        currentPage = 1;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        workAdapter.setItems(data);
    }

    //追加
    @Override
    public void appendWorkList(List<WorkListBean> data) {
        // Raised only once a page has actually arrived, so after the first page a successful
        // append of page 2 sets currentPage to 2.
        currentPage++;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        workAdapter.addItems(data);
    }
}
