/*
 * Fetches pages of work items and passes them to the attached view. refresh always asks for page 1
 * with ten items and replaces the list through showWorkList; loadWorkList asks for a given page
 * and appends through appendWorkList. Both parse the response the same way. Requests are executed
 * with the lifecycle provider and ActivityEvent.DESTROY, and view calls are guarded by a getView
 * null check so a detached view is skipped.
 */
package com.eldero.android.product.appproject.workguide;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkListPresenter extends BasePresenter<WorkListContract.WorkListView, ActivityEvent> {

    private WorkListApi api;

    public WorkListPresenter() {
        api = new WorkListApi();
    }

    public void refresh() {
        api.requestDepList("1","10").execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String error) {
                // A request failure both shows the empty view and toasts the error text.
                if(getView()!= null){
                    getView().showEmptyView();
                    getView().toastMessage(error);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject resultObject = new JSONObject(response);
                    JSONArray listArray = resultObject.optJSONArray("list");
                    Gson gson = new Gson();
                    List<WorkListBean> workBeans = new ArrayList<>();
                    // A response without a list array counts as empty. An empty array instead
                    // reaches the view as an empty list.
                    if(listArray==null){
                        getView().showEmptyView();
                        return;
                    }
                    for (int i = 0; i < listArray.length(); i++) {
                        // Each element is read back as a JSON string, and Gson parses that string
                        // into a WorkListBean.
                        WorkListBean bean = gson.fromJson(listArray.getString(i), WorkListBean.class);
                        workBeans.add(bean);
                    }
                    if(getView()!= null){
                        getView().showWorkList(workBeans);
                    }
                } catch (Exception e) {
                   // Malformed JSON or a Gson failure falls back to the empty view instead of
                   // propagating.
                   e.printStackTrace();
                   if(getView()!= null){
                       getView().showEmptyView();
                   }
                }
            }
        });
    }


    /**
     * The page is sent as given, with a fixed page size of ten. Results go to appendWorkList so
     * earlier pages stay on screen.
     */
    public void loadWorkList(String page) {
        api.requestDepList(page,"10").execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String error) {
                if(getView()!= null){
                    getView().showEmptyView();
                    getView().toastMessage(error);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject resultObject = new JSONObject(response);
                    JSONArray listArray = resultObject.optJSONArray("list");
                    Gson gson = new Gson();
                    List<WorkListBean> workBeans = new ArrayList<>();
                    if(listArray==null){
                        getView().showEmptyView();
                        return;
                    }
                    for (int i = 0; i < listArray.length(); i++) {
                        WorkListBean bean = gson.fromJson(listArray.getString(i), WorkListBean.class);
                        workBeans.add(bean);
                    }
                    if(getView()!= null){
                        getView().appendWorkList(workBeans);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(getView()!= null){
                        getView().showEmptyView();
                    }
                }
            }
        });
    }
}
