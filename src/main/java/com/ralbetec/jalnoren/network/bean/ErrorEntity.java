/*
 * Plain mutable holder of an account request failure, with three public string fields.
 */
package com.ralbetec.jalnoren.network.bean;

/**
 * An account request error: its type (server error type or local code), the message to show,
 * and a description.
 */
public class ErrorEntity {
    public String errType;
    public String errMsg;
    public String message;

    public ErrorEntity(String errType, String errMsg, String message) {
        this.errType = errType;
        this.errMsg = errMsg;
        this.message = message;
    }

    public ErrorEntity(String errType, String errMsg) {
        // The two-argument form copies errMsg into message.
        this(errType, errMsg, errMsg);
    }
}
