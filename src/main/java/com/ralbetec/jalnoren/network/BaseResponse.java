/*
 * Gson-mapped response envelope: the status, info, resultMessage and data keys fill the fields,
 * and isSuccess checks the status.
 */
package com.ralbetec.jalnoren.network;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the account interfaces. The status code is "1" on success, otherwise the server's
 * error type (for example "Login"); see DynamicHeaderInterceptor for the mapping from resultCode.
 */
public class BaseResponse<T> {
    @SerializedName("status")
    private String code;
    @SerializedName("info")
    private String msg;
    @SerializedName("resultMessage")
    public String message;
    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        // The comparison is null-safe, so a missing status gives false without an exception, as
        // does any other text, such as an error type.
        return "1".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
