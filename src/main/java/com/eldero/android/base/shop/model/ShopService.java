/*
 * Wraps the shop's HTTP calls. Each public method builds a GET or POST to an interfaces/shop_*.do
 * path with the user's openid and passes it to list or done. Those add siteid, run the request
 * asynchronously, and turn the JSON answer or failure into one Message sent to the caller's
 * Handler. list serves answers carrying an array of rows and a more flag; done serves answers that
 * only say whether the request worked and why. The screens react in their Handlers, choosing by
 * what and arg1.
 */
package com.eldero.android.base.shop.model;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The shop's requests for one user (openid): orders, addresses, the cart. Each answer goes to the handler given:
 * arg1 is 1 when the server kept or listed it; obj is the list (ArrayList of JSONObject rows) or the server's message.
 */
public class ShopService {
    /** The first page of orders; arg2 is 1 when there are more. */
    public static final int ORDERS = 1;
    /** A next page of orders; arg2 is 1 when there are more. */
    public static final int MORE_ORDERS = 2;
    /**
     * what of an address-list answer. Its arg2 is read from a more key as well, and is 0 when that
     * key is absent.
     */
    public static final int PLACES = 3;
    /** The outcome of a save, delete, order or cart request. */
    public static final int DONE = 4;

    /**
     * Rows asked for per order page, sent as the size parameter.
     */
    public static final int PAGE_SIZE = 5;
    /**
     * Used for every transport failure; the callback's own code and message are not passed on.
     */
    private static final String NETWORK_ERROR = "网络异常，请稍后再试";

    /**
     * The activity is not kept and an instance holds no state, so a new instance per request, as
     * ShopCartListener makes, behaves the same.
     */
    public ShopService(Activity activity) {
    }

    /** cursor: "" for the first page, else the id of the last order shown. */
    public void requestOrderList(Handler handler, String openId, String cursor) {
        // The cursor picks what: "" gives ORDERS and any id gives MORE_ORDERS, which
        // OrderListHandler uses to replace or append.
        list(HttpUtils.get("interfaces/shop_orderlist.do").addParam("openid", openId).addParam("cursor", cursor)
                .addParam("size", String.valueOf(PAGE_SIZE)), handler, cursor.isEmpty() ? ORDERS : MORE_ORDERS, "orders");
    }

    public void requestPlaceList(Handler handler, String openId) {
        list(HttpUtils.get("interfaces/shop_placelist.do").addParam("openid", openId), handler, PLACES, "places");
    }

    /**
     * street carries the form's detail address (ShopAddPlace's addressValue).
     */
    public void savePlace(Handler handler, String openId, String name, String phone, String province, String city,
                          String district, String street, String postcode) {
        done(HttpUtils.post("interfaces/shop_saveplace.do").addParam("openid", openId).addParam("name", name)
                .addParam("phone", phone).addParam("province", province).addParam("city", city)
                .addParam("district", district).addParam("street", street).addParam("postcode", postcode), handler);
    }

    public void deletePlace(Handler handler, String openId, String placeId) {
        done(HttpUtils.post("interfaces/shop_deleteplace.do").addParam("openid", openId).addParam("id", placeId), handler);
    }

    /**
     * count goes as text, e.g. 3 → "3".
     */
    public void submitOrder(Handler handler, String openId, String goodsId, int count) {
        done(HttpUtils.post("interfaces/shop_submitorder.do").addParam("openid", openId).addParam("goodsid", goodsId)
                .addParam("count", String.valueOf(count)), handler);
    }

    public void addToCart(Handler handler, String openId, String goodsId) {
        done(HttpUtils.post("interfaces/shop_addcart.do").addParam("openid", openId).addParam("goodsid", goodsId), handler);
    }

    /**
     * Shared by the two list requests: what tells the handler which request answered, and key
     * names the JSON array holding the rows.
     */
    private static void list(HttpRequest request, final Handler handler, final int what, final String key) {
        // siteid is added here and in done, so every request sends it.
        request.addParam("siteid", "1").execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject answer = new JSONObject(data);
                    // A missing result counts as false, so such an answer becomes a failure
                    // carrying its message, or "".
                    if (!answer.optBoolean("result")) {
                        handler.obtainMessage(what, 0, 0, answer.optString("message")).sendToTarget();
                        return;
                    }
                    // getJSONArray throws when key is absent or not an array, which lands in the
                    // catch below.
                    JSONArray array = answer.getJSONArray(key);
                    ArrayList<JSONObject> rows = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        rows.add(array.getJSONObject(i));
                    }
                    // E.g. {"result":true,"orders":[5 rows],"more":true} gives arg1 1, arg2 1 and
                    // a 5-row list. sendToTarget queues the message on the handler's looper, so
                    // the caller's Handler decides the thread.
                    handler.obtainMessage(what, 1, answer.optBoolean("more") ? 1 : 0, rows).sendToTarget();
                } catch (Exception e) {
                    // A malformed body or row gives arg1 0 with a fixed message, so obj is a
                    // String whenever arg1 is 0.
                    handler.obtainMessage(what, 0, 0, "数据格式错误").sendToTarget();
                }
            }

            @Override
            public void onFail(int code, String message) {
                handler.obtainMessage(what, 0, 0, NETWORK_ERROR).sendToTarget();
            }
        });
    }

    /**
     * Every answer here has what DONE, so callers tell requests apart only by which Handler they
     * passed.
     */
    private static void done(HttpRequest request, final Handler handler) {
        request.addParam("siteid", "1").execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject answer = new JSONObject(data);
                    // arg1 mirrors result, and obj is the server's message even on success, which
                    // the screens toast.
                    handler.obtainMessage(DONE, answer.optBoolean("result") ? 1 : 0, 0, answer.optString("message")).sendToTarget();
                } catch (Exception e) {
                    handler.obtainMessage(DONE, 0, 0, "数据格式错误").sendToTarget();
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Failure also uses DONE, so handlers need only check arg1.
                handler.obtainMessage(DONE, 0, 0, NETWORK_ERROR).sendToTarget();
            }
        });
    }
}
