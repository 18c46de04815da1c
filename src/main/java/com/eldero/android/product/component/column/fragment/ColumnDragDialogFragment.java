/*
 * A full-width dialog with a four-column grid driven by ColumnManagerAdapter, where shown columns
 * can be reordered, removed or added back. Each change is saved through the presenter and then
 * passed to the optional DragEventListener. initData reads the channel id and asks the presenter
 * for resources with "0" and "1", the same isShow values set on removal and adding. The presenter
 * answers through showSubResources and showResources, which fill the adapter. Both callbacks use
 * adapter, so initView must have run before any result arrives.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.utils.ScreenUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseMvpFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.touch.ColumnDragCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目拖动管理弹框
 */
public class ColumnDragDialogFragment extends BaseMvpFragment<ColumnPresenter> implements ColumnContract.ColumnView {
    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.manager_close_iv)
    ImageView manager_close_iv;
    private ColumnManagerAdapter adapter;
    /**
     * Stays null until initData reads the arguments; it is null for good if CHANNEL_ID was never
     * passed.
     */
    private String channelId;
    private ItemTouchHelper itemTouchHelper;
    private DialogClickListener dialogClickListener;
    private DragEventListener dragEventListener;

    public static ColumnDragDialogFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        // The key must match the one initData reads back.
        args.putString("CHANNEL_ID", channelId);
        ColumnDragDialogFragment fragment = new ColumnDragDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDragEventListener(DragEventListener dragListener) {
        this.dragEventListener = dragListener;
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void showResources(List<ResourceBean> data) {
        adapter.setDataList(data);
    }

    @Override
    public void showSubResources(List<ResourceBean> data) {
        adapter.setMoreList(data);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.column_drag_dialog_fragment;
    }

    @Override
    protected void initView() {
        //RecyclerView布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRecy.setLayoutManager(gridLayoutManager);
        ColumnDragCallback callback = new ColumnDragCallback();
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRecy);
        // The adapter starts with two empty lists, which are filled only when the presenter's
        // results arrive.
        adapter = new ColumnManagerAdapter(getActivity(), itemTouchHelper, new ArrayList<>(), new ArrayList<>());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 takes one of the four spans, and any other type fills the whole row.
                if (adapter.getItemViewType(position)==1){
                    return 1;
                }else{
                    return 4;
                }
            }
        });
        mRecy.setAdapter(adapter);
        adapter.setEditListener(new ColumnManagerAdapter.ColumnEditListener() {
            @Override
            public void onItemRemoved(int position) {
                List<ResourceBean> rbList = adapter.getDataList();
                List<ResourceBean> moreList = adapter.getMoreList();
                // Position indexes the adapter's data list at callback time. The removed item gets
                // an orderid one more than the first item of the more list, for example 7 becomes
                // 8, or 1 when that list is empty.
                ResourceBean rb = rbList.get(position);
                rb.setIsShow("0");
                if ( moreList.size()==0){
                    rb.setOrderid(1);
                }else{
                    rb.setOrderid(moreList.get(0).getOrderid()+1);
                }
                presenter.saveResource(rb,channelId);
                if (dragEventListener!=null){
                    dragEventListener.onItemRemoved(position);
                }
            }

            @Override
            public void onItemMoved(int srcPos, int targetPos) {
                // After any move the whole shown list is saved, so every item's order is sent, not
                // just the two positions.
                presenter.saveResources(adapter.getDataList(),channelId);
                if (dragEventListener!=null){
                    dragEventListener.onItemMoved(srcPos,targetPos);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                if (dialogClickListener!= null){
                    dialogClickListener.onItemClicked(position);
                }
            }

            @Override
            public void onItemAdded(ResourceBean bean) {
                bean.setIsShow("1");
                List<ResourceBean> rbList = adapter.getDataList();
                // The added item is ordered one after the last shown item, for example 12 becomes
                // 13. With an empty data list, get(-1) throws IndexOutOfBoundsException.
                bean.setOrderid(rbList.get(rbList.size()-1).getOrderid()+1);
                presenter.saveResource(bean,channelId);
                if (dragEventListener!=null){
                    dragEventListener.onItemAdded(bean);
                }
            }
        });
        manager_close_iv.setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected void initData() {
        // With no arguments, channelId stays null and both presenter loads receive null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("CHANNEL_ID");
        }
        presenter.loadSubResources(channelId, "0");
        presenter.showResourceList(channelId, "1");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Styling is skipped with no dialog or window. Otherwise the background is cleared, there
        // is no dimming, the width is the full screen width and the height fills the parent.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            window.setBackgroundDrawable(null);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //动画
            window.setWindowAnimations(R.style.ColumnDialogAnimation);
            //大小
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtil.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0;
            window.setAttributes(params);
        }
    }

    public interface DragEventListener{
        void onItemRemoved(int position);
        void onItemMoved(int srcPos,int targetPos);
        void onItemAdded(ResourceBean resource);
    }
    public interface DialogClickListener{
        void onItemClicked(int position);
    }
}
