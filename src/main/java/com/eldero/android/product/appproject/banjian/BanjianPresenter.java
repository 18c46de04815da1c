/*
 * Fetches pages of rows for BanjianView and turns each JSON reply into a BanjianBean list.
 * loadData always asks for page 1 and passes the result to showList, which replaces the list.
 * loadPage asks for the given page and passes it to appendList. Both request 10 rows, read the
 * reply's "data" array and convert each element with Gson. On failure both stop the loading
 * indicators and toast the server's message.
 */
package com.eldero.android.product.appproject.banjian;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BanjianPresenter extends BasePresenter<BanjianContract.BanjianView, ActivityEvent> {

    /**
     * One request builder, reused by both loads.
     */
    private BanjianRequest request = new BanjianRequest();

    /**
     * pageNum is the page number as a string. A failure ends the loading and shows its message; the
     * view's page counter stays unchanged.
     */
    public void loadPage(String pageNum) {
        // Page size is fixed at 10, the same as in loadData.
        request.fetchList(pageNum, "10")
                .execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        // getView() is checked before every call, since the view may be null when
                        // the reply arrives.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().toastMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(final String data) {
                        try {
                            JSONObject root = new JSONObject(data);
                            // optJSONArray returns null when "data" is missing or not an array,
                            // rather than throwing.
                            JSONArray innerArr = root.optJSONArray("data");
                            Gson gson = new Gson();
                            List<BanjianBean> lists = new ArrayList<BanjianBean>();
                            // The null test in the loop condition turns a missing array into an
                            // empty list, which still reaches appendList and counts as a page.
                            for (int i = 0; innerArr != null && i < innerArr.length(); i++) {
                                // Each element is read back as its JSON text and parsed separately
                                // into a bean.
                                BanjianBean bean = gson.fromJson(innerArr.getString(i), BanjianBean.class);
                                lists.add(bean);
                            }
                            if (getView() != null) {
                                getView().appendList(lists);
                            }
                        }catch (Exception e){
                            // Malformed JSON or a Gson parse error ends up here and is only
                            // printed; the view is not called.
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void loadData() {
        request.fetchList("1","10")
                .execute(getLifecycleProvider(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().toastMessage(message);
                        }
                    }

                    @Override
                    public void onSuccess(final String data) {
                        try {
                            JSONObject root = new JSONObject(data);
                            JSONArray innerArr = root.optJSONArray("data");
                            Gson gson = new Gson();
                            List<BanjianBean> lists = new ArrayList<BanjianBean>();
                            // Unlike loadPage, a missing array does not reach the view's list:
                            // only the loading indicators stop, and the old rows stay.
                            if(innerArr == null) {
                                getView().hideLoading();
                                return ;
                            }
                            for (int i = 0; i < innerArr.length(); i++) {
                                BanjianBean bean = gson.fromJson(innerArr.getString(i), BanjianBean.class);
                                lists.add(bean);
                            }
                            if (getView() != null) {
                                // showList replaces all rows and resets the view's page counter to
                                // 1.
                                getView().showList(lists);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
}
