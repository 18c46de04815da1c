/*
 * Serves all the flight loaders. It builds a GET for the named interface, adds the parameters in
 * pairs and parses the answer with Gson on success. It posts one message with what 0 to the given
 * handler either way. The handler's looper decides which thread the screen sees it on, and the
 * activity is checked only at delivery time.
 */
package com.eldero.android.base.flight.data;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Sends one flight request (interfaces/&lt;name&gt;.do) and hands the screen's handler a message whose
 * obj is the answer's field read as the given type, or null when the request fails, the answer says
 * result false or lacks the field. Nothing is handed to a screen that has finished.
 */
final class FlightRequest {

    private FlightRequest() {
    }

    static void send(final Activity activity, final Handler handler, String name, final String field,
                     final Type type, String... params) {
        HttpRequest request = HttpUtils.get("interfaces/" + name + ".do");
        // Parameters come as name, value pairs, and an odd last name has no value and is dropped;
        // (number, n, date) adds only number=n.
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                Object answer = null;
                try {
                    JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                    // A null field means the whole answer object is the value, as for
                    // AirportDetail.
                    JsonElement value = field == null ? json : json.get(field);
                    if (json.has("result") && "true".equals(json.get("result").getAsString()) && value != null) {
                        answer = new Gson().fromJson(value, type);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                deliver(answer);
            }

            @Override
            public void onFail(int code, String message) {
                deliver(null);
            }

            private void deliver(Object answer) {
                // A finishing screen gets no message, so its handler never touches views that are
                // going away.
                if (!activity.isFinishing()) {
                    handler.obtainMessage(0, answer).sendToTarget();
                }
            }
        });
    }
}
