/*
 * Downloads a picture synchronously. The URL goes through HttpConfig's resolve, is fetched with
 * HttpConfig's shared client, and the response body stream is decoded into a bitmap.
 */
package com.eldero.android.base.stock.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.eldero.android.complat.http.HttpConfig;

import okhttp3.Request;
import okhttp3.Response;

/** A picture fetched from a URL through the app's HTTP client (HttpConfig, which honours the host setting). */
class UrlImageSource implements ImageSource {
    private final String url;

    UrlImageSource(String url) {
        this.url = url;
    }

    @Override
    public Bitmap getBitmap(Context context) {
        Request request = new Request.Builder().url(HttpConfig.getInstance().resolve(url)).build();
        // Try-with-resources closes the response on every path; a non-2xx status, an exception
        // during the call or a body that will not decode gives null.
        try (Response response = HttpConfig.getInstance().getClient().newCall(request).execute()) {
            return response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
