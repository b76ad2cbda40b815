/*
 * Generic server envelope; isSuccess compares the code as text, so a null resultCode counts as
 * failure.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

/**
 * 子包数据接口的返回结构：resultCode 为 "0" 表示成功
 */
public class PackServerResult<T> {
    public String resultCode;
    public String resultMessage;
    public T data;

    public boolean isSuccess() {
        return "0".equals(resultCode);
    }
}
