/*
 * A fragment that shows a channel's resources in a two-column vertical grid, where each tap opens
 * the tapped resource through WrapFragmentActivity.startColumn. initView reads the channel id and
 * sets up the grid, and initData asks the presenter for the resource list and the channel columns.
 * Each showResources call builds a new LevelAdapter that replaces the previous one.
 * showSubResources and showError do nothing.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.LevelAdapter;

import java.util.List;

/**
 * 栏目网格列表Fragment
 */
public class ColumnLevelFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.ColumnView {
    @BindView(R.id.column_rv)
    RecyclerView columnRv;
    private String channelId;

    public static ColumnLevelFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("CHANNEL_ID", channelId);
        ColumnLevelFragment fragment = new ColumnLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showResources(List<ResourceBean> data) {
        // The click lambda captures this call's data list, so a position always indexes the list
        // that the current adapter was built from.
        LevelAdapter adapter = new LevelAdapter(data);
        columnRv.setAdapter(adapter);
        adapter.setClickListener((view, position) -> WrapFragmentActivity.startColumn(getActivity(), data.get(position)));
    }

    @Override
    public void showSubResources(List<ResourceBean> data) {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.column_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("CHANNEL_ID");
        }
        columnRv.setLayoutManager(new GridLayoutManager(getActivity(),2,RecyclerView.VERTICAL,false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {
        // Uses the channelId set in initView, which is null if the arguments had no CHANNEL_ID.
        // The empty string is passed through to both presenter calls as given.
        presenter.showResourceList(channelId,"");
        presenter.loadChannelColumns(channelId,"");
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void initListener() {

    }
}
