/*
 * Holds the outcome of an asynchronous callback: the name of the called method and a boolean
 * result.
 */
package com.jalnoren.bean;

/**
 * 描述：异步回调返回信息
 */
public class AsynchronousCallbackResultBean {

    private String callMethodName;// 回调方法名
    private boolean result;

    public String getCallMethodName() {
        // Never returns null; an unset name comes back as an empty string.
        return callMethodName == null ? "" : callMethodName;
    }

    public void setCallMethodName(String callMethodName) {
        this.callMethodName = callMethodName;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
