package com.eldero.android.complat.http.callback;

/**
 * 下载回调，onSuccess得到下载好的文件
 */
public abstract class DownloadCallBack<T> extends RequestCallBack<T> {
}
