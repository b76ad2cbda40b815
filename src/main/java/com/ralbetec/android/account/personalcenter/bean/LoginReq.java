/*
 * Mutable request bean for login calls, holding phone, password, captcha, OAuth provider and user
 * code as strings that stay null until set. OAuthProvider is a String here but an int in
 * ThirdLoginReq, so a value moved between the two needs converting.
 */
package com.ralbetec.android.account.personalcenter.bean;

public class LoginReq {

    private String Phone;
    private String Password;
    private String CaptchaNo;
    private String OAuthProvider;

    private String UserCode;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getCaptchaNo() {
        return CaptchaNo;
    }

    public void setCaptchaNo(String captchaNo) {
        CaptchaNo = captchaNo;
    }

    public String getOAuthProvider() {
        return OAuthProvider;
    }

    public void setOAuthProvider(String OAuthProvider) {
        this.OAuthProvider = OAuthProvider;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }
}
