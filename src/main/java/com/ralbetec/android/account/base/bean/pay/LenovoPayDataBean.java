/*
 * Holds one tradeUrl string as an IOrderPayData, giving payment code a value it can pass where
 * that interface is accepted.
 */
package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * 联想支付参数
 *
 */
public class LenovoPayDataBean implements IOrderPayData {
    private String tradeUrl;

    public String getTradeUrl() {
        return tradeUrl;
    }

    public void setTradeUrl(String tradeUrl) {
        this.tradeUrl = tradeUrl;
    }

}
