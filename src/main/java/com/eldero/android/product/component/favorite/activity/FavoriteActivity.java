/*
 * Shows the user's favourites as a plain list, reloads them on every resume and opens an item when
 * it is tapped. FavoritePresenter.loadFavorites calls back into showInfos with the converted
 * items, or into showEmptyView when there are none or the read fails. This activity only hands
 * that data to an InfoListAdapter. Pull-to-refresh and paging are switched off, so onResume is the
 * only place that loads data.
 */
package com.eldero.android.product.component.favorite.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoRouter;
import com.eldero.android.product.component.favorite.contract.FavoriteInfoContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity<FavoritePresenter> implements FavoriteInfoContract.InfoListView {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.infolist)
    SingleLayoutListView mListView;
    private InfoListAdapter infoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_activity;
    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle(R.string.favorite_title);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);
        infoAdapter = new InfoListAdapter(this);
        mListView.setAdapter(infoAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Click positions are shifted down by one before they index the adapter data, so
            // position 1 reads element 0.
            InfoBean bean = infoAdapter.getData().get(position - 1);
            InfoRouter.openInfo(this, bean, "");
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData means favourites added or removed on another
        // screen show up when the user comes back.
        presenter.loadFavorites();
    }

    @Override
    public void showInfos(List<InfoBean> list) {
        infoAdapter.setData(list);
    }

    @Override
    public void initPresenter() {
        presenter = new FavoritePresenter();
    }

    @Override
    public void showEmptyView() {
        // The adapter is cleared first so items from an earlier load do not stay on screen once
        // the favourites become empty.
        infoAdapter.setData(new ArrayList<>());
        // The placeholder is added once; on later resumes the list keeps showing and hiding it.
        if (mListView.getEmptyView() != null) {
            return;
        }
        // The list is passed only to resolve layout parameters and the view is not attached to it;
        // the following lines add it to the list's parent instead.
        View nodata = LayoutInflater.from(this).inflate(R.layout.favorite_nodata_bg, mListView, false);
        nodata.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((ViewGroup) mListView.getParent()).addView(nodata);
        mListView.setEmptyView(nodata);
    }

    @Override
    public void toastMessage(String error) {

    }
}
