/*
 * Shows a vertical list of child resources for one category, with a progress bar while loading and
 * a no-data label when the result is empty. The arguments are read in initView. initData shows the
 * progress bar and chooses which presenter calls to make from needRequest. Tapping an entry opens
 * either a nested list of the same kind or a column screen, depending on two fields of the tapped
 * resource.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.column.adapter.ColumnMultiAdapter;

import java.util.List;

public class ColumnMultiFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.ColumnView{
    @BindView(R.id.column_rv)
    RecyclerView columnRv;
    @BindView(R.id.column_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.column_progressbar)
    ProgressBar columnPb;

    private ColumnMultiAdapter listAdapter;
    private String cateId = "";
    private String parId = "";
    /**
     * Chooses the request pattern in initData. It is read from the arguments and is true only when
     * they omit the flag.
     */
    private boolean needRequest = true;

    /**
     * Stores needRequest as false, so initData loads children with the given parId and skips
     * loadColumns.
     */
    public static ColumnMultiFragment newInstance(String cateId,String parId) {
        return newInstance(cateId,parId,false);
    }

    public static ColumnMultiFragment newInstance(String cateId,String parId, boolean needRequestColumn) {
        Bundle arg = new Bundle();
        arg.putString("CATE_ID", cateId);
        arg.putString("PARID", parId);
        arg.putBoolean("NEED_REQUEST", needRequestColumn);
        ColumnMultiFragment f = new ColumnMultiFragment();
        f.setArguments(arg);
        return f;
    }

    /**
     * Stores an empty parId and needRequest true, so initData passes cateId as both arguments and
     * also calls loadColumns.
     */
    public static ColumnMultiFragment newInstanceAndRequest(String cateId) {
        return newInstance(cateId, "", true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.column_fragment;
    }

    @Override
    protected void initView() {
        // The fields set here are read by initData. Missing keys keep the empty-string and true
        // defaults.
        Bundle arg = getArguments();
        if (arg != null) {
            cateId = arg.getString("CATE_ID", "");
            parId = arg.getString("PARID", "");
            needRequest = arg.getBoolean("NEED_REQUEST", true);
        }
        columnRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new ColumnMultiAdapter();
        columnRv.setAdapter(listAdapter);
    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        // The progress bar is hidden on every result. The no-data label shows only when the
        // adapter is empty.
        listAdapter.setItems(resources);
        if (listAdapter.size()>0){
            columnPb.setVisibility(View.GONE);
            nodataTv.setVisibility(View.GONE);
        }else {
            columnPb.setVisibility(View.GONE);
            nodataTv.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every call and uses the list from that call, so pos indexes
        // the most recently shown items.
        listAdapter.setItemClickListener((v, pos) -> {
            // Only when resourceType and inventtype are both "1" does the tap open another
            // ColumnMultiActivity, with the tapped resource's id and name. Every other resource
            // goes to WrapFragmentActivity.
            if ("1".equals(resources.get(pos).getResourceType())&&"1".equals(resources.get(pos).getInventtype())) {
                ColumnMultiActivity.start(getActivity(), cateId, resources.get(pos).getResourceId(),resources.get(pos).getResourceName());
            } else {
                WrapFragmentActivity.startColumn(getActivity(), resources.get(pos));
            }
        });
    }

    @Override
    protected void initData() {
        // Loading state: the progress bar is visible and the no-data label hidden until
        // showResources runs.
        columnPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        if (needRequest) {
            presenter.loadChildResources(cateId, cateId);
            presenter.loadColumns(cateId);
        } else {
            presenter.loadChildResources(cateId, parId);
        }
    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void showSubResources(List<ResourceBean> resources) {

    }

    @Override
    public void showError(String error) {

    }



    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }
}
