/*
 * Builds and sends one OkHttp call. The builder methods collect params, files and download
 * settings. execute resolves the URL through HttpConfig, picks a query string, a form body or a
 * multipart body, and enqueues the call on the shared client. Results arrive on OkHttp's thread
 * and are posted to the main looper. The volatile dropped flag set by cancel is checked in every
 * posted runnable and inside the download loop. The final callback disposes the optional lifecycle
 * subscription. call and lifecycle hold only the objects of the latest execute.
 */
package com.eldero.android.complat.http.request;

import android.os.Handler;
import android.os.Looper;

import com.eldero.android.complat.http.HttpConfig;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 一个网络请求：参数、上传文件、下载位置，execute发送。
 * 回调在主线程；给了生命周期时，到该事件后请求取消，回调不再调用。
 */
public class HttpRequest {

    private final String url;
    private final String method;
    /**
     * Kept in insertion order, and repeated keys are all sent.
     */
    private final List<String[]> params = new ArrayList<>();
    /**
     * Each entry is {key, File}.
     */
    private final List<Object[]> files = new ArrayList<>();
    private boolean download;
    private String saveDir;
    private String fileName;

    /**
     * Written by cancel and read on both OkHttp's thread and the main thread, hence volatile.
     */
    private volatile boolean dropped;
    private Call call;
    private Disposable lifecycle;

    public HttpRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /** 值为null时按空串发送 */
    public HttpRequest addParam(String key, String value) {
        params.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    /** 上传文件，请求以multipart发送 */
    public HttpRequest addFile(String key, File file) {
        files.add(new Object[]{key, file});
        return this;
    }

    public HttpRequest setSaveDir(String dir) {
        this.saveDir = dir;
        return this;
    }

    public HttpRequest setFileName(String name) {
        this.fileName = name;
        return this;
    }

    public HttpRequest asDownload() {
        this.download = true;
        return this;
    }

    public <T> void execute(RequestCallBack<T> callback) {
        send(callback);
    }

    /** provider到event（如DESTROY）时取消请求、丢弃回调 */
    public <T, E> void execute(LifecycleProvider<E> provider, final E event, RequestCallBack<T> callback) {
        if (provider != null) {
            // filter keeps only the chosen event, and take(1) ends the subscription after it fires
            // once.
            lifecycle = provider.lifecycle().filter(e -> e.equals(event)).take(1).subscribe(e -> cancel());
        }
        send(callback);
    }

    /** 取消请求，之后不再回调 */
    public void cancel() {
        dropped = true;
        if (call != null) {
            // call is still null if cancel runs before send. dropped still suppresses every
            // callback from the call send makes later.
            call.cancel();
        }
    }

    private Request buildRequest() {
        String target = HttpConfig.getInstance().resolve(url);
        HttpUrl httpUrl = target == null ? null : HttpUrl.parse(target);
        if (httpUrl == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        Request.Builder builder = new Request.Builder();
        // GET sends params as query parameters, and added files are ignored.
        if ("GET".equals(method)) {
            HttpUrl.Builder ub = httpUrl.newBuilder();
            for (String[] p : params) {
                ub.addQueryParameter(p[0], p[1]);
            }
            return builder.url(ub.build()).get().build();
        }
        RequestBody body;
        // Without files the params go as a URL-encoded form. Any file switches the whole body to
        // multipart, with the params sent as plain parts.
        if (files.isEmpty()) {
            FormBody.Builder fb = new FormBody.Builder();
            for (String[] p : params) {
                fb.add(p[0], p[1]);
            }
            body = fb.build();
        } else {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : params) {
                mb.addFormDataPart(p[0], p[1]);
            }
            for (Object[] f : files) {
                File file = (File) f[1];
                // Each part uses the file's own name and a generic binary content type.
                mb.addFormDataPart((String) f[0], file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = mb.build();
        }
        return builder.url(httpUrl).post(body).build();
    }

    private <T> void send(final RequestCallBack<T> callback) {
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            fail(callback, -1, e.getMessage());
            return;
        }
        call = HttpConfig.getInstance().getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(callback, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call c, Response response) {
                // try-with-resources closes the body on every branch, including the failure
                // branch.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(callback, response.code(), response.message());
                    } else if (download) {
                        // save runs on OkHttp's thread, so the file is fully written before
                        // onSuccess is posted.
                        File file = save(body, callback);
                        finish(() -> callback.onSuccess(cast(file)));
                    } else {
                        String text = body.string();
                        finish(() -> callback.onSuccess(cast(text)));
                    }
                } catch (IOException e) {
                    // Catches read errors and the "canceled" exception from save. After a cancel,
                    // the posted onFail is dropped anyway.
                    fail(callback, -1, e.getMessage());
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    private File save(ResponseBody body, RequestCallBack<?> callback) throws IOException {
        String name = fileName;
        if (name == null || name.isEmpty()) {
            // Without a fileName, the last path segment of the resolved URL names the file: a path
            // ending in report.pdf saves as report.pdf.
            List<String> segments = HttpUrl.parse(HttpConfig.getInstance().resolve(url)).pathSegments();
            name = segments.get(segments.size() - 1);
        }
        // With no saveDir, the file goes to the JVM temp directory.
        File dir = new File(saveDir == null ? System.getProperty("java.io.tmpdir") : saveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        long total = body.contentLength();
        long done = 0;
        int last = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                // Checked on every chunk, so a cancel stops a long download within one 8 KB read.
                if (dropped) {
                    throw new IOException("canceled");
                }
                out.write(buf, 0, n);
                done += n;
                // Posts only when the whole-number percent changes. With 100000 bytes, the first
                // chunk gives 8192*100/100000 = 8 and the next gives 16. When the length is
                // unknown (-1), the value stays 0 and is posted once.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress != last) {
                    last = progress;
                    final int p = progress;
                    // A final copy per iteration, so each posted runnable keeps its own value.
                    post(() -> callback.onProgress(p, total));
                }
            }
        }
        return file;
    }

    private void fail(RequestCallBack<?> callback, int code, String message) {
        // Turns a null message into empty, so onFail never receives null.
        finish(() -> callback.onFail(code, message == null ? "" : message));
    }

    /** 最后一次回调：之后不再跟随生命周期 */
    private void finish(Runnable r) {
        post(() -> {
            // Disposing here stops the lifecycle watcher once the result is out, so a later
            // lifecycle event cancels nothing.
            if (lifecycle != null) {
                lifecycle.dispose();
            }
            r.run();
        });
    }

    /** 在主线程执行，请求已取消则丢弃 */
    private void post(Runnable r) {
        // Every post targets the main looper, so callbacks run on the UI thread in the order they
        // were posted.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!dropped) {
                r.run();
            }
        });
    }
}
