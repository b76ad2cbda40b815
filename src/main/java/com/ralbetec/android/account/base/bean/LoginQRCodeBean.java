/*
 * Holds the QR image and the id for polling. Both stay null until they are set or filled from
 * JSON.
 */
package com.ralbetec.android.account.base.bean;

/**
 * 微信扫码登录的二维码：图片（URL 或 Base64）与轮询结果用的 ID
 */
public class LoginQRCodeBean {
    private String qrCode;
    private String id;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
