/*
 * Mutable request bean for third-party login, holding provider and auto-register codes as ints,
 * token data, a long expiry and profile fields.
 */
package com.ralbetec.android.account.personalcenter.bean;

public class ThirdLoginReq {

    private int OAuthProvider;
    /**
     * An int code whose meaning is not defined here; it is 0 until set.
     */
    private int AutoRegister;
    private String RefreshToken;
    private String AccessToken;
    private String UserCode;
    /**
     * A long defaulting to 0; its unit is not stated in this class.
     */
    private long ExpiresIn;
    private String DisPlayName;
    private String PhotoUrl;
    private String UnionId;

    /**
     * This second group uses lower-case names, unlike the capitalized fields above. nickName and
     * headImg sit beside DisPlayName and PhotoUrl, and nothing here keeps the pairs in step, so
     * callers must fill whichever ones the receiver reads.
     */
    private String uid;
    private String sessionId;
    private String nickName;
    private String headImg;

    public int getOAuthProvider() {
        return OAuthProvider;
    }

    public void setOAuthProvider(int OAuthProvider) {
        this.OAuthProvider = OAuthProvider;
    }

    public int getAutoRegister() {
        return AutoRegister;
    }

    public void setAutoRegister(int AutoRegister) {
        this.AutoRegister = AutoRegister;
    }

    public String getRefreshToken() {
        return RefreshToken;
    }

    public void setRefreshToken(String RefreshToken) {
        this.RefreshToken = RefreshToken;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public long getExpiresIn() {
        return ExpiresIn;
    }

    public void setExpiresIn(long ExpiresIn) {
        this.ExpiresIn = ExpiresIn;
    }

    public String getDisPlayName() {
        return DisPlayName;
    }

    public void setDisPlayName(String DisPlayName) {
        this.DisPlayName = DisPlayName;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    public String getUnionId() {
        return UnionId;
    }

    public void setUnionId(String UnionId) {
        this.UnionId = UnionId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
