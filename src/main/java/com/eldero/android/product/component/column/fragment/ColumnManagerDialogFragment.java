/*
 * Manages a channel's columns in a dialog with two lists. The shown columns sit in a four-wide
 * grid that can be reordered by drag, and the other columns sit in a vertical list. initView first
 * fills both lists with empty adapters. initData then asks the presenter for the channel's data,
 * which arrives through showResources and showSubResources; each call builds a fresh adapter with
 * its own click listeners. In edit mode, a tap on a shown column moves it to the top of the other
 * list. A tap on an other column appends it to the shown grid. Each move is saved through the
 * presenter and reported to changeListener when one is set.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.utils.ClickUtil;
import com.eldero.android.complat.utils.ScreenUtil;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseMvpFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter2;
import com.eldero.android.product.component.column.drag.DragStartListener;
import com.eldero.android.product.component.column.drag.DragCallback;

import java.util.ArrayList;
import java.util.List;

public class ColumnManagerDialogFragment extends BaseMvpFragment<ColumnPresenter> implements ColumnContract.ColumnView, DragStartListener {
    @BindView(R.id.mine_channel_rv)
    RecyclerView mineRv;
    @BindView(R.id.more_rv)
    RecyclerView moreRv;
    @BindView(R.id.manager_close_iv)
    ImageView closeIv;
    @BindView(R.id.edit_tv)
    JmRoundTextView editTv;
    @BindView(R.id.my_column_hint_tv)
    TextView columnHintTv;

    /**
     * Adapter for the other columns, built with type 1. It is replaced on every showSubResources
     * call.
     */
    private ColumnManagerAdapter2 moreAdapter;
    /**
     * Adapter for the shown columns, built with type 0. It is replaced on every showResources
     * call, and the drag helper is rebuilt to match.
     */
    private ColumnManagerAdapter2 mineAdapter;

    private String channelId;

    private ColumnRemoveListener removeListener;
    private ColumnChangeListener changeListener;


    /**
     * A new helper is created for each new mineAdapter, so startDrag always reaches the helper
     * bound to the current adapter.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Wraps the current mineAdapter in a DragCallback and attaches a new helper to mineRv. It then
     * gives the same callback to the adapter, so mineAdapter must already be assigned when this
     * runs.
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

    /**
     * The adapter calls this through DragStartListener to begin dragging a holder.
     * itemTouchHelper is null until showResources has run once.
     */
    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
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
        // channelId stays null when the fragment has no arguments, and that null is passed to the
        // presenter.
        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getString("CHANNEL_ID");
        }
        // Two requests that differ only in the flag argument; their results fill the two lists.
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
        closeIv.setOnClickListener(v -> {
            dismiss();
        });
        // Both texts are chosen from the mode before it is flipped, so they describe the mode
        // being entered. For example, leaving edit mode shows the non-edit button label.
        editTv.setOnClickListener(v -> {
            columnHintTv.setText(mineAdapter.isEditMode() ? "点击进入栏目" : "拖动排序");
            editTv.setText(mineAdapter.isEditMode() ? "编辑" : "完成");
            mineAdapter.setEditMode(!mineAdapter.isEditMode());
        });
        // Empty lists make sure both adapters and the drag helper exist before the presenter
        // answers, so the click paths below never see a null adapter.
        showSubResources(new ArrayList<>());
        showResources(new ArrayList<>());
    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        // The fragment is passed as the DragStartListener, so a drag begun in the adapter comes
        // back to startDrag.
        mineAdapter = new ColumnManagerAdapter2(resources, 0, this);
        mineRv.setAdapter(mineAdapter);
        initDragHelper();
        mineAdapter.setItemClickListener((v, pos) -> {
            if (mineAdapter.isEditMode()) {
                // Taps that ClickUtil reports as too quick under the 100 threshold are dropped, so
                // one item is not removed twice.
                if (ClickUtil.isFastClick(100)) {
                    return;
                }
                // The last shown column can't be removed. With one item left, a toast is shown and
                // nothing changes.
                if (mineAdapter.getItemCount() < 2) {
                    ToastUtil.show("至少保留一个栏目");
                    return;
                }
                // The item is read before removeItem so that pos still points at it. The other
                // list receives the same object.
                ResourceBean model = mineAdapter.getItems().get(pos);
                model.setIsShow("0");
                // If the other list has no adapter yet, one is built holding just this item.
                if (moreAdapter == null) {
                    List<ResourceBean> moreList = new ArrayList<>();
                    moreList.add(0, model);
                    showSubResources(moreList);
                } else {
                    moreAdapter.addItem(0, model);
                }
                mineAdapter.removeItem(pos);
                // The item was inserted at index 0, so scrolling to the top brings it into view.
                moreRv.scrollToPosition(0);
                presenter.saveResource(model, channelId);
                if (changeListener != null) {
                    // pos is the index the item had before it was removed.
                    changeListener.onRemoved(pos);
                }
            } else {
                if (removeListener != null) {
                    removeListener.onItemClicked(pos);
                }
            }

        });
        // A drag can shift many items, so the whole shown list is saved instead of one item.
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
            if (ClickUtil.isFastClick()) {
                return;
            }
            // Negative positions are ignored before any list access.
            if (pos < 0) {
                return;
            } else {
                ResourceBean model = moreAdapter.getItems().get(pos);
                model.setIsShow("1");
                // The new item is appended with an orderid one past the last shown item, or 0 when
                // the grid is empty. For example, a last orderid of 7 gives 8 at index
                // getItemCount().
                if (mineAdapter.getItemCount() == 0) {
                    model.setOrderid(0);
                    mineAdapter.addItem(0, model);
                } else {
                    model.setOrderid(mineAdapter.getItems().get(mineAdapter.getItemCount() - 1).getOrderid() + 1);
                    mineAdapter.addItem(mineAdapter.getItemCount(), model);
                }
                // The item is removed only after it has been read and added to the shown grid.
                moreAdapter.removeItem(pos);
                presenter.saveResource(model, channelId);
                if (changeListener != null) {
                    changeListener.onAdded(model);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the dialog window exists. The window has no background drawable,
        // full screen width and full height, no dimming, and it resizes for the soft keyboard.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) {
                return;
            }
            window.setBackgroundDrawable(null);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setWindowAnimations(R.style.ColumnDialogAnimation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtil.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showError(String msg) {
    }

}
