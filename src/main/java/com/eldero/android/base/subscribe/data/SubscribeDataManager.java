/*
 * Pairs each request call with a reader. A request sends a GET, keeps an accepted answer and then
 * messages the handler. The matching get call parses the stored copy synchronously into entity
 * lists, so screens call it from their handler after the message. Every get call also records the
 * login id that requestColumnList later uses.
 */
package com.eldero.android.base.subscribe.data;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.application.model.entity.SubscribeEntity;
import com.eldero.android.base.classify.entity.ClassifyEntity;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.component.subscribe.SubscribeModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The one subscription store of the old screens (also called base.subscribe.service.SubscribeDataManager and
 * application.model.service.SubscribeLoader). The classes and columns are kept in the preferences; the user's
 * subscriptions are the product's SubscribeModel store (mysubscribe.do). Each answer is stored, a failure is
 * shown as a toast, and then the handler gets a message (what: CLASSES, COLUMNS or MINE).
 */
public class SubscribeDataManager {

    /**
     * Message codes; each request sends its code once when it ends, whether it succeeded, failed
     * or was refused.
     */
    public static final int CLASSES = 1;
    public static final int COLUMNS = 2;
    public static final int MINE = 3;

    /**
     * Prefix for stored answers: classes below class 5 are kept under oldsubscribe_classes_5, and
     * all columns under oldsubscribe_columns.
     */
    private static final String KEY = "oldsubscribe_";

    private final Activity activity;
    private final Handler handler;
    private final SubscribeModel model = new SubscribeModel();
    /** The login id the screen last read with: the column requests ask for its subscriptions too. */
    private String loginId = "";

    public SubscribeDataManager(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /** The stored classes below a class ("0" = the top), as SubscribeEntity. */
    public ArrayList getClasses(String classId, String loginId) {
        // Remembered so that a later requestColumnList asks for this user's subscriptions.
        this.loginId = loginId;
        ArrayList list = new ArrayList();
        for (JsonElement element : stored("classes_" + classId, "classes")) {
            JsonObject row = element.getAsJsonObject();
            // A haschild of "1" marks a class with children; any other value, or none, gives
            // false.
            list.add(new SubscribeEntity(str(row, "classid"), str(row, "classname"), str(row, "parentname"),
                    "1".equals(str(row, "haschild"))));
        }
        return list;
    }

    public void requestClasses(String classId) {
        // The storage key is the one getClasses reads for the same class id, so the answer is
        // found again.
        send(HttpUtils.get("interfaces/oldsub_classes.do").addParam("classid", classId), "classes_" + classId, CLASSES);
    }

    /** The stored classes that hold columns, as SubscribeItem. */
    public ArrayList getClassifyList() {
        // An empty class id is used, so this reads the answer requestClassifyList stored, with the
        // login id last remembered.
        return getClasses("", loginId);
    }

    public void requestClassifyList() {
        requestClasses("");
    }

    /** The stored columns of a class, each subscribed or not for the user. */
    public ArrayList getColumnList(String classId, String loginId) {
        this.loginId = loginId;
        // Holds the ids of the user's subscriptions, so each column's state is a set lookup.
        Set<String> mine = new HashSet<>();
        ArrayList subscribed = getMySubscribeList(loginId);
        // Signed out gives null, which is read here as no subscriptions, so every column shows as
        // unsubscribed.
        for (Object item : subscribed == null ? new ArrayList() : subscribed) {
            mine.add(((ClassifyEntity) item).getId());
        }
        ArrayList list = new ArrayList();
        // All columns are stored together and filtered here by exact class id: rows with classid 5
        // and 7, asked for 5, give only the first.
        for (JsonElement element : stored("columns", "columns")) {
            JsonObject row = element.getAsJsonObject();
            if (str(row, "classid").equals(classId)) {
                list.add(new ClassifyEntity(str(row, "resourceid"), str(row, "resourcename"), 0,
                        mine.contains(str(row, "resourceid"))));
            }
        }
        return list;
    }

    /** Asks for every column and for the user's subscriptions. */
    public void requestColumnList() {
        // The two requests run independently, so COLUMNS and MINE may arrive in either order.
        send(HttpUtils.get("interfaces/oldsub_columns.do"), "columns", COLUMNS);
        requestMySubscribeList(loginId);
    }

    public ArrayList getResourceList(String classifyId, String loginId) {
        return getColumnList(classifyId, loginId);
    }

    public void requestResourceList() {
        requestColumnList();
    }

    /** The user's stored subscriptions (pinned first, as the server orders them); null when nobody is signed in. */
    public ArrayList getMySubscribeList(String loginId) {
        this.loginId = loginId;
        // Returns null rather than an empty list, so callers must check for it.
        if (loginId == null || loginId.isEmpty()) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (JsonElement element : array(model.getSubscribedJson(), "resource")) {
            JsonObject row = element.getAsJsonObject();
            // Only a topflag of "1" pins a row; every row counts as subscribed because the list is
            // the user's own.
            list.add(new ClassifyEntity(str(row, "resourceid"), str(row, "resourcename"),
                    "1".equals(str(row, "topflag")) ? 1 : 0, true));
        }
        return list;
    }

    public void requestMySubscribeList(String loginId) {
        if (loginId == null || loginId.isEmpty()) {
            // No request is sent when signed out, but MINE is still sent so the screen stops
            // waiting.
            handler.sendEmptyMessage(MINE);
            return;
        }
        model.buildSubscribedRequest(loginId).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (ok(data)) {
                    // A refused answer is not saved, which keeps the previous copy; MINE follows
                    // either way.
                    model.saveSubscribed(data);
                }
                handler.sendEmptyMessage(MINE);
            }

            @Override
            public void onFail(int code, String message) {
                failed(message, MINE);
            }
        });
    }

    private void send(HttpRequest request, final String key, final int what) {
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (ok(data)) {
                    // Only accepted answers are stored, so a refused one keeps the last good copy.
                    SPUtils.getInstance().put(KEY + key, data);
                }
                handler.sendEmptyMessage(what);
            }

            @Override
            public void onFail(int code, String message) {
                failed(message, what);
            }
        });
    }

    private void failed(String message, int what) {
        // The handler is told even when the toast is skipped, so the screen never keeps waiting
        // after a failure.
        if (!activity.isFinishing()) {
            ToastUtil.show(message);
        }
        handler.sendEmptyMessage(what);
    }

    /** False for a failure answer ("result" false), whose message is shown as a toast. */
    static boolean ok(String json) {
        // Anything that is not a JSON object, or an object without result, counts as accepted, so
        // "abc" is stored and later reads as empty lists. An answer with result "false" and
        // message x shows x and returns false, and a boolean false does the same.
        JsonObject answer = object(json);
        if (answer != null && "false".equals(str(answer, "result"))) {
            ToastUtil.show(str(answer, "message"));
            return false;
        }
        return true;
    }

    private static JsonArray stored(String key, String member) {
        return array(SPUtils.getInstance().getString(KEY + key, ""), member);
    }

    private static JsonArray array(String json, String member) {
        JsonObject answer = object(json);
        // A missing, null or non-array member gives a new empty array, so readers can loop without
        // checks.
        return answer != null && answer.has(member) && answer.get(member).isJsonArray() ? answer.getAsJsonArray(member) : new JsonArray();
    }

    private static JsonObject object(String json) {
        try {
            JsonElement element = new JsonParser().parse(json == null ? "" : json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            // Unparsable text gives null instead of an exception, and a parsed array or primitive
            // gives null as well.
            return null;
        }
    }

    private static String str(JsonObject json, String key) {
        JsonElement value = json.get(key);
        // A missing key or a JSON null gives "", so comparisons such as "1".equals need no null
        // check; numbers come back as their text.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
