/*
 * Process-wide singleton holding the API base URL and one OkHttpClient, with a 15 s connect
 * timeout and a 30 s read timeout, that every HttpRequest shares. resolve maps a request path to
 * the URL that is actually fetched.
 */
package com.eldero.android.complat.http;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * 网络配置：接口根地址和共用的OkHttpClient。
 * 系统属性 app.server（如 http://127.0.0.1:8080）给出时，所有请求都发往该服务器，保留路径和参数。
 */
public class HttpConfig {

    private static final HttpConfig INSTANCE = new HttpConfig();

    private String baseUrl = "";
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static HttpConfig getInstance() {
        return INSTANCE;
    }

    public void setBaseUrl(String baseUrl) {
        // Turning null into empty means resolve never parses null. With an empty base,
        // HttpUrl.parse fails, so relative paths come back unchanged.
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * 相对路径拼到根地址上；设置了 app.server 时换成该服务器的协议、主机和端口。
     * 不是http(s)地址的原样返回。
     */
    public String resolve(String url) {
        if (url == null) {
            return null;
        }
        String full = url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            HttpUrl base = HttpUrl.parse(baseUrl);
            // Follows standard URL resolution: base path /api/ plus user/list gives
            // /api/user/list, but base path /api replaces its last segment and gives /user/list.
            HttpUrl joined = base == null ? null : base.resolve(url);
            if (joined == null) {
                return url;
            }
            full = joined.toString();
        }
        String server = System.getProperty("app.server");
        // The property is read on every call, so changing it affects the next request. An empty or
        // unparseable value is ignored.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl parsed = HttpUrl.parse(full);
        if (target == null || parsed == null) {
            return full;
        }
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }
}
