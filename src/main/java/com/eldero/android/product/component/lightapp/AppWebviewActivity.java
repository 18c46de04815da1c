/*
 * Opens a page in WebviewActivity and, for a light app shown to a logged-in user, adds a collect
 * toggle beside the top bar's refresh icon. The two start methods write extras that onCreate reads
 * back. The toggle takes its state from COLLECTED or from the server, and each tap sends an add or
 * cancel request. On success it flips what is shown and posts the new state on RxBus as "collect".
 */
package com.eldero.android.product.component.lightapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.ToastUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.FavoriteManager;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

import com.eldero.android.jssdklib.intent.WebviewActivity;

/**
 * The page of a light app or card: the web page of WebviewActivity, with the title given.
 */
public class AppWebviewActivity extends WebviewActivity {

    /**
     * isGoBack and topType are passed on as WebviewActivity's ISGOBACK and TOP_TYOE extras.
     */
    public static void start(Context context, String url, String title, String isGoBack, String topType) {
        Intent intent = new Intent(context, AppWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISGOBACK", isGoBack);
        intent.putExtra("TOP_TYOE", topType);
        // A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is added before starting.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * For a light app: the page also shows 收藏/已收藏 for the logged-in user; collected is "true"
     * when opened from the collected apps, otherwise the state is asked of the server.
     */
    public static void start(Context context, String url, String title, String isGoBack, String topType,
                             String appId, String appName, String collected) {
        Intent intent = new Intent(context, AppWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISGOBACK", isGoBack);
        intent.putExtra("TOP_TYOE", topType);
        intent.putExtra("APP_ID", appId);
        intent.putExtra("APP_NAME", appName);
        intent.putExtra("COLLECTED", collected);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private final FavoriteManager favoriteManager = new FavoriteManager();
    private TextView collectTv;
    /**
     * Mirrors what collectTv shows and is set only by showCollected, so it stays false until the
     * state is known.
     */
    private boolean collected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = getIntent().getStringExtra("APP_ID");
        UserInfoBean user = new UserModel().loadCurrentUser();
        // Returns before collectTv exists, so the toggle and every use of it need both an appId
        // and a current user.
        if (appId == null || appId.isEmpty() || user == null) {
            return;
        }
        collectTv = new TextView(this);
        collectTv.setPadding(24, 0, 24, 0);
        collectTv.setVisibility(View.GONE); // shown once the collected state is known
        ((ViewGroup) findViewById(R.id.top_refresh_iv).getParent()).addView(collectTv);
        if ("true".equals(getIntent().getStringExtra("COLLECTED"))) {
            showCollected(true);
        } else {
            // An iscollect value of "1" means collected, and any other or missing value means not.
            // A JSON error or a failed request never calls showCollected, so the toggle stays
            // hidden.
            favoriteManager.realCollect(user.getLoginid(), appId, "1").execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        showCollected("1".equals(new JSONObject(data).optString("iscollect")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
        collectTv.setOnClickListener(v -> {
            // Picks by the state on screen: cancel when collected, otherwise add, with the user's
            // name and APP_NAME.
            HttpRequest request = collected ? favoriteManager.cancelCollect(user.getLoginid(), appId, "1")
                    : favoriteManager.addCollect(user.getLoginid(), user.getName(), appId,
                    getIntent().getStringExtra("APP_NAME"), "1");
            request.execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // Flips only after success, so the post carries the new state; a tap while
                    // collected ends with collected false and posts false.
                    showCollected(!collected);
                    RxBus.getInstance().post("collect", collected);
                }

                @Override
                public void onFail(int code, String msg) {
                    // On failure, the field and text stay as they were, so the next tap repeats
                    // the same request.
                    ToastUtil.show(msg);
                }
            });
        });
    }

    /**
     * Stores the state before showing it, so the next tap picks add or cancel to match the text.
     */
    private void showCollected(boolean collected) {
        this.collected = collected;
        collectTv.setVisibility(View.VISIBLE);
        collectTv.setText(collected ? "已收藏" : "收藏");
    }
}
