/*
 * Payment failure carried as a Throwable, with a message and a settable numeric code.
 */
package com.jalnoren.bean;

public class PayErrorBean extends Throwable {
    public PayErrorBean(String message) {
        super(message);
    }

    public int code;
}
