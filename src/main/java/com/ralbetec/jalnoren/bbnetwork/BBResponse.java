/*
 * In isSuccess, status takes priority. Once status is set, resultCode is ignored, so status "2"
 * with resultCode "0" is a failure. The result code is consulted only when status is null.
 */
package com.ralbetec.jalnoren.bbnetwork;

/**
 * Response envelope of the business interfaces. The server sends resultCode/resultMessage
 * (code "0" is success); {@code DynamicHeaderInterceptor} adds the older status/info pair
 * (status "1" is success), so either form reads as success.
 */
public class BBResponse<T> {
    private String status;
    private String info;
    private String resultCode;
    private String resultMessage;
    private T data;

    public boolean isSuccess() {
        if (status != null) {
            return "1".equals(status);
        }
        return "0".equals(resultCode);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        // Falls back to the older info text when resultMessage is absent, so callers read one
        // message for both forms.
        return resultMessage != null ? resultMessage : info;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public T getData() {
        return data;
    }
}
