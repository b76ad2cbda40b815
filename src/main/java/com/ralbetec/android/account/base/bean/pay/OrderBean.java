/*
 * The tradeNo, merchantNo, providerCode and payData fields are filled from JSON, and only
 * providerCode can be changed afterwards. orderPayData is transient, so it is left out of
 * serialization.
 */
package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * 下单结果：订单号、支付渠道与该渠道的支付数据
 */
public class OrderBean {
    private String tradeNo;
    private String merchantNo;
    private String providerCode;
    /** 渠道原始支付数据 */
    private Object payData;
    /**
     * Gson and Java serialization skip transient fields, so this is null after parsing until
     * setOrderPayData is called.
     */
    private transient IOrderPayData orderPayData;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public Object getPayData() {
        return payData;
    }

    public IOrderPayData getOrderPayData() {
        return orderPayData;
    }

    public void setOrderPayData(IOrderPayData orderPayData) {
        this.orderPayData = orderPayData;
    }
}
