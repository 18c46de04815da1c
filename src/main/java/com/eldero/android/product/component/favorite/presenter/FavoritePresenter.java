package com.eldero.android.product.component.favorite.presenter;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.component.favorite.FavoriteBean;
import com.eldero.android.product.component.favorite.FavoriteManager;
import com.eldero.android.product.component.favorite.contract.FavoriteInfoContract;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class FavoritePresenter extends BasePresenter<FavoriteInfoContract.InfoListView, ActivityEvent> {
    private FavoriteManager model;

    public FavoritePresenter() {
        model = new FavoriteManager();
    }

    /**
     * Shows the favourites, or the empty view if there are none or they cannot be read. The
     * subscription ends at DESTROY.
     */
    @SuppressLint("CheckResult")
    public void loadFavorites() {
        model.getFavorites()
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(list -> {
                    // Null and empty are both treated as having no favourites.
                    if(list != null && list.size() > 0) {
                        if(getView() != null)
                            getView().showInfos(FavoriteBean.toInfoBeanList(list));
                    }else {
                        if(getView() != null)
                            getView().showEmptyView();
                    }
                }, e -> {
                    // A failed read of the store shows the same empty view.
                    if(getView() != null)
                        getView().showEmptyView();
                });
    }
}
