/*
 * Carries one developerPayload string as a kind of IOrderPayData, so order-payment code can pass
 * it wherever that interface is expected.
 */
package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * 华为支付 5.0 参数
 *
 */
public class HuaWeiPay5DataBean implements IOrderPayData {

    private String developerPayload;

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }
}
