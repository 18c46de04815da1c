/*
 * Fetches the category list with one GET request and reports it to the handler given at
 * construction as a SORTS message; bind then fills a RadioGroup from that list. The handler field
 * is package-visible so UploadTask can post its UPLOADED outcome to the same handler, which must
 * therefore tell the two message kinds apart by what. Every result, success or failure, arrives as
 * a message, never as a return value.
 */
package com.eldero.android.base.fact.data;

import android.app.Activity;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The fact-report categories: loads them from the server (fact_sorts.do) and shows them as radio
 * buttons. Its handler also receives the outcome of an UploadTask made with it.
 */
public class SortLoader {
    /** Handler message: obj is the ArrayList of SortItem, or the error text when arg1 is 0. */
    public static final int SORTS = 1;
    /** Handler message: arg1 1 when the report was kept, obj is the server's message. */
    public static final int UPLOADED = 2;

    final Activity activity;
    final Handler handler;

    public SortLoader(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void requestSorts() {
        HttpUtils.get("interfaces/fact_sorts.do").addParam("siteid", "1").execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The answer must have the form {"sorts":[{"id":…,"name":…}]}. A missing id or
                    // name becomes an empty string through optString, while a missing sorts array
                    // or bad JSON goes to the catch.
                    JSONArray array = new JSONObject(data).getJSONArray("sorts");
                    ArrayList<SortItem> sorts = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject sort = array.getJSONObject(i);
                        sorts.add(new SortItem(sort.optString("id"), sort.optString("name")));
                    }
                    // arg1 1 marks success, and obj is the list, which may be empty.
                    handler.obtainMessage(SORTS, 1, 0, sorts).sendToTarget();
                } catch (Exception e) {
                    // Parse errors go through onFail, so the handler sees only one failure form:
                    // arg1 0, with obj holding the text and the code dropped.
                    onFail(-1, "数据格式错误");
                }
            }

            @Override
            public void onFail(int code, String message) {
                handler.obtainMessage(SORTS, 0, 0, message).sendToTarget();
            }
        });
    }

    /** One radio button per category, the first checked; each button's tag is its SortItem. */
    public void bind(RadioGroup group, Activity activity, ArrayList sortList) {
        // Earlier buttons are removed first, so calling bind again does not duplicate them.
        group.removeAllViews();
        for (Object o : sortList) {
            SortItem item = (SortItem) o;
            RadioButton button = new RadioButton(activity);
            // Ids run 1, 2, 3… from the child count, so the first category gets id 1, which
            // check(1) selects.
            button.setId(group.getChildCount() + 1);
            button.setText(item.getName());
            button.setTag(item);
            group.addView(button);
        }
        group.check(1);
    }
}
