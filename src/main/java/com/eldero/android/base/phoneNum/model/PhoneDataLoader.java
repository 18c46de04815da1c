/*
 * Fetches one of three phone-book answers from the server and turns its array into PhoneItem
 * objects. Each request goes through load, which parses the JSON and reports to the handler with
 * LOADED and the list, or FAILED and a text. The handler's own thread is where the message
 * arrives, so callers update views in handleMessage. Any missing required key or wrong type ends
 * in the parse-failure message instead of an exception.
 */
package com.eldero.android.base.phoneNum.model;

import android.os.Handler;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * 电话号码簿的数据：分类、单位号码、科室号码。结果以消息交给handler：LOADED时obj为PhoneItem列表，
 * FAILED时为提示。
 */
public class PhoneDataLoader {
    public static final int FAILED = 0, LOADED = 1;

    private final Handler handler;

    public PhoneDataLoader(Handler handler) {
        this.handler = handler;
    }

    public void requestGrid() {
        load("phonebook_grid.do", "categories");
    }

    public void requestList() {
        load("phonebook_list.do", "units");
    }

    public void requestDetail() {
        load("phonebook_detail.do", "numbers");
    }

    /**
     * name is the interface file; key is the array in the answer that holds the entries, such as
     * "categories" for the grid.
     */
    private void load(String name, final String key) {
        HttpUtils.get("interfaces/" + name).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JsonObject answer = new JsonParser().parse(data).getAsJsonObject();
                    // result is read as a string, so both the JSON string "true" and the boolean
                    // true count as success; any other value sends the server's message.
                    if (!"true".equals(answer.get("result").getAsString())) {
                        handler.obtainMessage(FAILED, answer.get("message").getAsString()).sendToTarget();
                        return;
                    }
                    ArrayList<PhoneItem> items = new ArrayList<>();
                    // If the key is missing, getAsJsonArray returns null and the loop throws,
                    // which the catch turns into the parse-failure message.
                    for (JsonElement element : answer.getAsJsonArray(key)) {
                        JsonObject entry = element.getAsJsonObject();
                        PhoneItem item = new PhoneItem();
                        // name is required, while phone, group and count fall back to "", "" and
                        // 0. Example: {"name":"X","count":3} gives phone "", group "" and count 3.
                        item.name = entry.get("name").getAsString();
                        item.phone = entry.has("phone") ? entry.get("phone").getAsString() : "";
                        item.group = entry.has("group") ? entry.get("group").getAsString() : "";
                        item.count = entry.has("count") ? entry.get("count").getAsInt() : 0;
                        items.add(item);
                    }
                    handler.obtainMessage(LOADED, items).sendToTarget();
                } catch (RuntimeException e) {
                    // Every RuntimeException from parsing or casting ends here as one fixed
                    // message.
                    handler.obtainMessage(FAILED, "数据解析失败").sendToTarget();
                }
            }

            @Override
            public void onFail(int code, String message) {
                // The code and message of the failure are not passed on; the user sees one fixed
                // text.
                handler.obtainMessage(FAILED, "网络连接失败").sendToTarget();
            }
        });
    }
}
