/*
 * Fetches one user's favourite apps from the server, turns the JSON answer into LightAppBean
 * objects and hands them to the attached view. The request is tied to the activity lifecycle up to
 * DESTROY. Every callback checks getView() because the answer can arrive after the view is gone.
 */
package com.eldero.android.product.component.favorite.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.favorite.FavoriteManager;
import com.eldero.android.product.component.favorite.contract.FavoriteAppContract;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteAppPresenter extends BasePresenter<FavoriteAppContract.AppListView, ActivityEvent> {
    public void loadFavoriteApps(String userId) {
        // A new FavoriteManager is created for each call, and onSuccess uses that same instance to
        // parse each entry.
        FavoriteManager favoriteManager = new FavoriteManager();
        favoriteManager.queryCollect(userId, "1").execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String err) {
                if(getView() != null)
                    getView().toastMessage(err);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    List<LightAppBean> beans = new ArrayList<>();
                    JSONObject result = new JSONObject(data);
                    JSONArray array = result.optJSONArray("resources");
                    // A missing "resources" array yields an empty list, not an error:
                    // {"resources":[a,b]} gives two beans, {} gives none, and showApps runs in
                    // both cases.
                    for(int i = 0; array != null && i < array.length();i++) {
                        beans.add(favoriteManager.parseLightApp(array.optJSONObject(i)));
                    }
                    result.optString("result", "false");
                    if(getView() != null)
                        getView().showApps(beans);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unreadable answer ends the loading as a failure does.
                    if(getView() != null)
                        getView().toastMessage(e.getMessage());
                }
            }
        });
    }

}
