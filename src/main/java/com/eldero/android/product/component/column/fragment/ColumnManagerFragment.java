/*
 * Works like the dialog version as an embedded fragment, with no close or edit buttons. The shown
 * columns sit in a draggable four-wide grid, and the other columns sit in a vertical list. No
 * empty adapters are created in initView, so each adapter stays null until the presenter delivers
 * its list through showResources or showSubResources. Both click paths build the missing adapter
 * when they need one. Removal is blocked for the leading fixed columns instead of by a minimum
 * count. Each move is saved through the presenter and reported to changeListener.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter2;
import com.eldero.android.product.component.column.drag.DragStartListener;
import com.eldero.android.product.component.column.drag.DragCallback;

import java.util.ArrayList;
import java.util.List;

public class ColumnManagerFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.ColumnView, DragStartListener {
    @BindView(R.id.mine_channel_rv)
    RecyclerView mineRv;
    @BindView(R.id.more_rv)
    RecyclerView moreRv;

    /**
     * Both adapters stay null until their list first arrives. The click handlers check for null
     * before using the other adapter.
     */
    private ColumnManagerAdapter2 moreAdapter;
    private ColumnManagerAdapter2 mineAdapter;

    private String channelId;

    private ColumnRemoveListener removeListener;
    private ColumnChangeListener changeListener;

    /**
     * Null until showResources has run. It is rebuilt with each new mineAdapter.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Needs mineAdapter to be set. The old helper is detached so that only one helper listens on
     * mineRv.
     */
    private void initDragHelper() {
        DragCallback callback = new DragCallback(mineAdapter);
        if (itemTouchHelper != null) {
            // Detaches the helper of the previous adapter before the new one is attached.
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mineRv);
        mineAdapter.setDragCallback(callback);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        // The adapter calls this through DragStartListener. The helper exists only after
        // showResources has run.
        itemTouchHelper.startDrag(holder);
    }


    public interface ColumnRemoveListener {
        void onItemClicked(int pos);
    }

    public interface ColumnChangeListener {
        void onAdded(ResourceBean resourceBean);

        void onRemoved(int pos);

        void onMoved(int fromPos, int toPos);
    }


    @Override
    protected void initData() {
        // Without arguments, channelId stays null and the presenter receives null.
        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getString("CHANNEL_ID");
        }
        // Two requests that differ only in the flag; their results fill the two lists.
        presenter.showResourceList(channelId, "0");
        presenter.showResourceList(channelId, "1");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_manage_fragment;
    }

    @Override
    protected void initView() {
        // Four columns per row for the shown columns.
        mineRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false));
        mineRv.setItemAnimator(new DefaultItemAnimator());
        moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        moreRv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        // A fresh adapter and drag helper replace the earlier ones, so listeners set on an older
        // adapter no longer fire.
        mineAdapter = new ColumnManagerAdapter2(resources, 0, this);
        mineRv.setAdapter(mineAdapter);
        initDragHelper();
        mineAdapter.setItemClickListener((v, pos) -> {
            if (mineAdapter.isEditMode()) {
                // Positions below AppConfig.fixedColumnCount cannot be removed, so the leading
                // columns stay in the shown list. Tapping them in edit mode does nothing.
                if (pos >= AppConfig.fixedColumnCount) {
                    ResourceBean model = mineAdapter.getItems().get(pos);
                    model.setIsShow("0");
                    // If the other list has not loaded yet, its adapter is created here holding
                    // only this item.
                    if (moreAdapter == null) {
                        List<ResourceBean> moreList = new ArrayList<>();
                        moreList.add(0, model);
                        showSubResources(moreList);
                    } else {
                        moreAdapter.addItem(0, model);
                    }
                    // Removal happens after the item has been moved, so pos still refers to it.
                    // onRemoved receives that pre-removal index.
                    mineAdapter.removeItem(pos);
                    // The item went to index 0, so the other list is scrolled to the top to show
                    // it.
                    moreRv.scrollToPosition(0);
                    presenter.saveResource(model, channelId);
                    if (changeListener != null) {
                        changeListener.onRemoved(pos);
                    }
                }
            } else {
                if (removeListener != null) {
                    removeListener.onItemClicked(pos);
                }
            }

        });
        // A drag can shift many items, so the full shown list is saved after each move.
        mineAdapter.setItemMovedListener((fromPos, toPos) -> {
            presenter.saveResources(mineAdapter.getItems(), channelId);
            if (changeListener != null) {
                changeListener.onMoved(fromPos, toPos);
            }
        });
    }

    @Override
    public void showSubResources(List<ResourceBean> sub) {
        moreAdapter = new ColumnManagerAdapter2(sub, 1, this);
        moreRv.setAdapter(moreAdapter);
        moreAdapter.setItemClickListener((v, pos) -> {
            // Rapid repeat taps are dropped, so one item is not added twice.
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (pos < 0) {
                return;
            } else {
                ResourceBean model = moreAdapter.getItems().get(pos);
                model.setIsShow("1");
                // mineAdapter is null until the shown list has loaded. In that case a list is
                // created holding just this item.
                if (mineAdapter == null) {
                    model.setOrderid(0);
                    List<ResourceBean> newList = new ArrayList<>();
                    newList.add(model);
                    showResources(newList);
                } else if (mineAdapter.getItemCount() == 0) {
                    model.setOrderid(0);
                    mineAdapter.addItem(0, model);
                } else {
                    // The item goes to the end with orderid one past the last shown item. For
                    // example, a last orderid of 3 gives 4 at index getItemCount().
                    model.setOrderid(mineAdapter.getItems().get(mineAdapter.getItemCount() - 1).getOrderid() + 1);
                    mineAdapter.addItem(mineAdapter.getItemCount(), model);
                }
                // The item is removed from the other list only after it has been placed in the
                // shown grid.
                moreAdapter.removeItem(pos);
                presenter.saveResource(model, channelId);
                if (changeListener != null) {
                    changeListener.onAdded(model);
                }
            }

        });
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showError(String msg) {
    }

}
