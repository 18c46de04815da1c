/*
 * HttpRequest calls at most one of onSuccess or onFail per request, and onProgress only while a
 * download is being written.
 */
package com.eldero.android.complat.http.callback;

/**
 * 请求回调，在主线程调用。普通请求得到响应体字符串，下载得到文件
 */
public abstract class RequestCallBack<T> {

    public abstract void onSuccess(T data);

    /** code为HTTP状态码，网络错误时为-1 */
    public abstract void onFail(int code, String message);

    /** 下载进度：progress为百分比，total为总字节数（未知时为-1） */
    public void onProgress(int progress, long total) {
    }
}
