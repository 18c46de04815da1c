/*
 * Fetches one market's quote over HTTP and turns the JSON answer into a message for the given
 * handler. The three public methods differ only in endpoint and target class. All of them go
 * through load, whose callback decides between success and failure.
 */
package com.eldero.android.base.stock.data;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Loads the quote of one stock by market and code (interfaces/stock_hs.do, stock_hk.do, stock_usa.do) and hands
 * it to the screen's handler: what 1 with the StockHsInfo / StockHkInfo / StockUsaInfo, what 0 with the message.
 */
public class StockDataLoader {
    private final Handler handler;

    public StockDataLoader(Activity activity, Handler handler) {
        this.handler = handler;
    }

    public void loadHsStock(String code) {
        load("stock_hs.do", code, StockHsInfo.class);
    }

    public void loadHkStock(String code) {
        load("stock_hk.do", code, StockHkInfo.class);
    }

    public void loadUsaStock(String code) {
        load("stock_usa.do", code, StockUsaInfo.class);
    }

    private void load(String name, String code, final Class<? extends StockHkInfo> type) {
        HttpUtils.get("interfaces/" + name).addParam("code", code).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JsonObject answer = new JsonParser().parse(data).getAsJsonObject();
                    // A missing result key counts as success. A result of "false", or a JSON
                    // boolean false, goes to onFail with the message text. If message is absent,
                    // the null it returns throws, and the catch below sends the fixed error text
                    // instead.
                    if (answer.has("result") && !"true".equals(answer.get("result").getAsString())) {
                        onFail(200, answer.get("message").getAsString());
                    } else {
                        // Gson maps the whole answer object onto the requested class by field
                        // name, so unknown keys are ignored and missing ones stay null.
                        handler.obtainMessage(1, new Gson().fromJson(answer, type)).sendToTarget();
                    }
                } catch (RuntimeException e) {
                    // Text that is not JSON, an answer that is not an object, or a mapping error
                    // all end as a what-0 message carrying the fixed text.
                    onFail(200, "数据解析失败");
                }
            }

            @Override
            public void onFail(int code, String message) {
                handler.obtainMessage(0, message).sendToTarget();
            }
        });
    }
}
