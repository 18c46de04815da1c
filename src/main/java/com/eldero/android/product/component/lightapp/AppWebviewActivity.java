package com.eldero.android.product.component.lightapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * For a light app. The page shows the app's url and title; the app id, name and collected
     * flag ("true" from the collected apps) are not used by the page.
     */
    public static void start(Context context, String url, String title, String isGoBack, String topType,
                             String appId, String appName, String collected) {
        start(context, url, title, isGoBack, topType);
    }
}
