/*
 * Plain carrier of a push token and its int type. The type code isn't checked here and is 0 when
 * it was never set.
 */
package com.jalnoren.aiolos.pojo;

/**
 * Body of the push token report.
 */
public class PushTokenBean {
    private String token;
    private int tokenType;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

}
