/*
 * Carries one loginSignature string, null until set, with a plain getter and setter.
 */
package com.ralbetec.android.account.personalcenter.bean;

public class ModifyPwdBean {

    private String loginSignature;

    public String getLoginSignature() {
        return loginSignature;
    }

    public void setLoginSignature(String loginSignature) {
        this.loginSignature = loginSignature;
    }
}
