package com.eldero.android.complat.http.exception;

/**
 * 请求或数据处理中的错误，带错误码
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
