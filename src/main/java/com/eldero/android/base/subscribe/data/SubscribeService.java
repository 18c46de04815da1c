/*
 * Both public methods go through one private send, which posts the three parameters loginid,
 * resourceid and topflag to an interfaces/ endpoint and gives the answer to the shared
 * SubscribeModel. The model field is the only state the requests share. done is called in both
 * callbacks, so a caller waiting on it is released whether the request succeeds or fails.
 */
package com.eldero.android.base.subscribe.data;

import android.content.Context;

import com.eldero.android.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.component.subscribe.SubscribeModel;

/**
 * Changes the user's subscriptions on the server (known by its name only: SubscribeMyListActivity makes it with
 * a Context). The answer, the user's new list in the shape of mysubscribe.do, goes into the one store
 * (SubscribeModel), 我的订阅 is marked to reload, and then done runs (after a failure too, shown as a toast).
 */
public class SubscribeService {

    private final SubscribeModel model = new SubscribeModel();

    public SubscribeService(Context context) {
    }

    /** 订阅 (on) or 取消订阅 / 删除 (off) a column. */
    public void subscribe(String loginId, String columnId, boolean on, Runnable done) {
        // Subscribe and unsubscribe differ only in the endpoint, and topflag is sent as an empty
        // string for both.
        send(on ? "oldsub_subscribe.do" : "oldsub_unsubscribe.do", loginId, columnId, "", done);
    }

    /** 置顶 (on) or 取消置顶 (off) a subscribed column. */
    public void top(String loginId, String columnId, boolean on, Runnable done) {
        // One endpoint serves both directions and the flag carries the choice: on=true sends
        // topflag "1", on=false sends "0".
        send("oldsub_top.do", loginId, columnId, on ? "1" : "0", done);
    }

    private void send(String name, String loginId, String columnId, String topFlag, final Runnable done) {
        HttpUtils.post("interfaces/" + name)
                .addParam("loginid", loginId)
                .addParam("resourceid", columnId)
                .addParam("topflag", topFlag)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Only an answer that SubscribeDataManager.ok accepts replaces the stored
                        // list and flags the list screen; a rejected answer leaves both untouched
                        // but still runs done.
                        if (SubscribeDataManager.ok(data)) {
                            model.saveSubscribed(data);
                            SubscribeMyListActivity.needsRefresh = true;
                        }
                        done.run();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // The failure message is shown as given; nothing is stored and the refresh
                        // flag keeps its value.
                        ToastUtil.show(message);
                        done.run();
                    }
                });
    }
}
