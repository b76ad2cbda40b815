/*
 * Describes one contact entry: its description, link, type and remote QR code. It can also fill
 * local fallback fields from the type. configLocalField must be called after type is set. It maps
 * four known type values to a bundled QR image resource, and for one of them it also sets a fixed
 * fallback link. A null or unknown type leaves localDefaultQrCodeId null and localDefaultLink
 * unchanged.
 */
package com.jalnoren.plugin.parentcenter.bean;

import com.jalnoren.plugin.parentcenter.R;

/**
 * 联系我们二维码实体类
 */
public final class ContactQrcodeBean {
    private String desc;
    private String link;
    private String type;
    private String qrCode;
    /**
     * Stays empty unless configLocalField matches the "qq" type, the only case that sets it.
     */
    private String localDefaultLink = "";
    /**
     * Boxed Integer, so null can mean "no bundled image" as distinct from a real resource id.
     */
    private Integer localDefaultQrCodeId;

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getLink() {
        return link;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getQrCode() {
        return qrCode;
    }

    public final void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public final String getLocalDefaultLink() {
        return localDefaultLink;
    }

    public final void setLocalDefaultLink(String localDefaultLink) {
        this.localDefaultLink = localDefaultLink;
    }

    public final Integer getLocalDefaultQrCodeId() {
        return localDefaultQrCodeId;
    }

    public final void setLocalDefaultQrCodeId(Integer localDefaultQrCodeId) {
        this.localDefaultQrCodeId = localDefaultQrCodeId;
    }

    /**
     * A String switch compares with equals, so matching is case-sensitive. type is checked for
     * null first because switching on a null String throws NullPointerException.
     */
    public final void configLocalField() {
        if (this.type != null) {
            switch (this.type) {
                case "wechat_official":     //微信公众号
                    this.localDefaultQrCodeId = R.mipmap.ic_qrcode_wechat_office;
                    break;

                case "wechat_ep":           //微信企业号
                    this.localDefaultQrCodeId = R.mipmap.ic_qrcode_wechat_company;
                    break;

                case "wechat_group":        //微信群
                    this.localDefaultQrCodeId = R.mipmap.ic_qrcode_wechat_gruop;
                    break;

                case "qq":                  //QQ群
                    this.localDefaultQrCodeId = R.mipmap.ic_qrcode_qq_gruop_hqy;
                    // Only this type gets a fallback link, so for the other types it keeps
                    // whatever value it held before.
                    this.localDefaultLink = "lwcc3HlOoPpJUgdh-QDv5GrxDfwezsic";
                    break;

            }
        }
    }
}
