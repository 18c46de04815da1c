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

    public static final int CLASSES = 1;
    public static final int COLUMNS = 2;
    public static final int MINE = 3;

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
        this.loginId = loginId;
        ArrayList list = new ArrayList();
        for (JsonElement e : stored("classes_" + classId, "classes")) {
            JsonObject o = e.getAsJsonObject();
            list.add(new SubscribeEntity(str(o, "classid"), str(o, "classname"), str(o, "parentname"),
                    "1".equals(str(o, "haschild"))));
        }
        return list;
    }

    public void requestClasses(String classId) {
        send(HttpUtils.get("interfaces/oldsub_classes.do").addParam("classid", classId), "classes_" + classId, CLASSES);
    }

    /** The stored classes that hold columns, as SubscribeItem. */
    public ArrayList getClassifyList() {
        return getClasses("", loginId);
    }

    public void requestClassifyList() {
        requestClasses("");
    }

    /** The stored columns of a class, each subscribed or not for the user. */
    public ArrayList getColumnList(String classId, String loginId) {
        this.loginId = loginId;
        Set<String> mine = new HashSet<>();
        ArrayList subscribed = getMySubscribeList(loginId);
        for (Object item : subscribed == null ? new ArrayList() : subscribed) {
            mine.add(((ClassifyEntity) item).getId());
        }
        ArrayList list = new ArrayList();
        for (JsonElement e : stored("columns", "columns")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "classid").equals(classId)) {
                list.add(new ClassifyEntity(str(o, "resourceid"), str(o, "resourcename"), 0,
                        mine.contains(str(o, "resourceid"))));
            }
        }
        return list;
    }

    /** Asks for every column and for the user's subscriptions. */
    public void requestColumnList() {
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
        if (loginId == null || loginId.isEmpty()) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (JsonElement e : array(model.getSubscribedJson(), "resource")) {
            JsonObject o = e.getAsJsonObject();
            list.add(new ClassifyEntity(str(o, "resourceid"), str(o, "resourcename"),
                    "1".equals(str(o, "topflag")) ? 1 : 0, true));
        }
        return list;
    }

    public void requestMySubscribeList(String loginId) {
        if (loginId == null || loginId.isEmpty()) {
            handler.sendEmptyMessage(MINE);
            return;
        }
        model.buildSubscribedRequest(loginId).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (ok(data)) {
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
        if (!activity.isFinishing()) {
            ToastUtil.show(message);
        }
        handler.sendEmptyMessage(what);
    }

    /** False for a failure answer ("result" false), whose message is shown as a toast. */
    static boolean ok(String json) {
        JsonObject o = object(json);
        if (o != null && "false".equals(str(o, "result"))) {
            ToastUtil.show(str(o, "message"));
            return false;
        }
        return true;
    }

    private static JsonArray stored(String key, String member) {
        return array(SPUtils.getInstance().getString(KEY + key, ""), member);
    }

    private static JsonArray array(String json, String member) {
        JsonObject o = object(json);
        return o != null && o.has(member) && o.get(member).isJsonArray() ? o.getAsJsonArray(member) : new JsonArray();
    }

    private static JsonObject object(String json) {
        try {
            JsonElement e = new JsonParser().parse(json == null ? "" : json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
