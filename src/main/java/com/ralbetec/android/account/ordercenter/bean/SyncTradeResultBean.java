/*
 * Holds what a trade sync returns: the product name, the channel product ID and the pay time as a
 * long. All accessors store and return values unchanged.
 */
package com.ralbetec.android.account.ordercenter.bean;

/**
 *  同步订单返回参数
 *
 */
public class SyncTradeResultBean {

    /**
     * 商品名称
     */
    private String orderName;

    /**
     * 渠道商品id
     */
    private String inAppProductID;

    /**
     * 支付时间
     */
    private long payDate;

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getInAppProductID() {
        return inAppProductID;
    }

    public void setInAppProductID(String inAppProductID) {
        this.inAppProductID = inAppProductID;
    }

    /**
     * Reads 0 when never set.
     */
    public long getPayDate() {
        return payDate;
    }

    public void setPayDate(long payDate) {
        this.payDate = payDate;
    }
}
