/*
 * Factory for HttpRequest builders. newRequest, request and post all make the same POST request,
 * while get and download make GET requests. download also marks the response to be written to a
 * file instead of read as text.
 */
package com.eldero.android.complat.http;

import com.eldero.android.complat.http.request.HttpRequest;

/**
 * 创建网络请求。url可以是相对根地址（HttpConfig.setBaseUrl）的路径，也可以是完整地址
 */
public class HttpUtils {

    /** 表单POST请求 */
    public static HttpRequest newRequest(String url) {
        return new HttpRequest(url, "POST");
    }

    /** 同newRequest */
    public static HttpRequest request(String url) {
        return newRequest(url);
    }

    public static HttpRequest get(String url) {
        return new HttpRequest(url, "GET");
    }

    /** POST，带addFile时以multipart上传 */
    public static HttpRequest post(String url) {
        return new HttpRequest(url, "POST");
    }

    /** GET下载到文件，setSaveDir/setFileName指定位置 */
    public static HttpRequest download(String url) {
        return new HttpRequest(url, "GET").asDownload();
    }
}
