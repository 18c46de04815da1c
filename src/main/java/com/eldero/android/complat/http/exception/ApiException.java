/*
 * Checked exception carrying a message and its cause, used by BaseObserver.
 */
package com.eldero.android.complat.http.exception;

/**
 * 请求或数据处理中的错误
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
