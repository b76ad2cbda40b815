/*
 * Outcome of an operation: success flag, message, description and optional payload, all fixed by a
 * constructor since there are no setters.
 */
package com.ralbetec.jalnoren.packmanager.data;

/**
 * 通用结果：是否成功、提示、描述和数据
 */
public class CommonResult<T> {
    private boolean success;
    private String msg;
    private String describe;
    private T data;

    /**
     * Constructors without a data argument leave data null.
     */
    public CommonResult(boolean success) {
        this.success = success;
    }

    public CommonResult(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public CommonResult(boolean success, String msg, String describe) {
        this.success = success;
        this.msg = msg;
        this.describe = describe;
    }

    /**
     * A data-only result is always successful, even for null data.
     */
    public CommonResult(T data) {
        this.success = true;
        this.data = data;
    }

    /**
     * The only constructor that sets data and failure together, so a failed result can still carry
     * a payload.
     */
    public CommonResult(T data, boolean success, String msg, String describe) {
        this.data = data;
        this.success = success;
        this.msg = msg;
        this.describe = describe;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getDescribe() {
        return describe;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // The payload is left out of the text.
        return "CommonResult{success=" + success + ", msg='" + msg + "', describe='" + describe + "'}";
    }
}
