/*
 * Holds the status of one payment order: trade and merchant numbers, trade, notify and pay status
 * codes, VIP start and end times, product and subscription IDs, and an optional nested
 * SubscribeInfo. Gson annotations let payStatus, startTime and endTime be filled from either of
 * two JSON names. Every accessor stores or returns a field as is, with no check on the status
 * codes.
 */
package com.ralbetec.android.account.ordercenter.bean;

import com.google.gson.annotations.SerializedName;

public class OrderStatusBean {

    /**
     * 支付订单号
     */
    private String tradeNo;

    /**
     * 订单号
     */
    private String merchantNo;

    /**
     *  -1  - 没有支付
     *  0	- 交易成功
     *  3	- 交易超时
     *  4	- 交易关闭
     *  5	- 无效订单
     */
    private int tradeStatus;

    /**
     * 回传通知状态
     * -1  - 没有支付
     * 0	- 未通知
     * 1	- 已通知
     * 2	- 不需通知
     */
    private int notifyStatus;

    /**
     * 支付状态 -1 订单号不存在  0- 未支付  1- 支付成功 2-退款中 3-已退款 4- 无效订单 5-支付超时 6-支付失败 7-请求参数不正确 8-sign不正确 9-notifyUrl无法访问 11-订单只有tradeNo(即订单完结回调不到merchantNo) 13-聚合支付key不存在 14-银盛返回为未支付
     */
    @SerializedName(alternate = {"orderStatus"}, value = "payStatus")
    private int payStatus;

    /**
     * 0:baby币支付 1：现金支付
     */
    private int isBase;
    /**
     * 开始时间
     */
    @SerializedName(alternate = {"startTime"}, value = "vipStartTime")
    private long startTime;
    /**
     * 结束时间
     */
    @SerializedName(alternate = {"endTime"}, value = "vipEndTime")
    private long endTime;
    /**
     * 集团加盟商
     */
    private long processID;
    /**
     * 集团加盟商中的应用
     */
    private String processObjectID;

    /**
     * 会员类型
     */
    private int orderType;

    /**
     * 商品id
     */
    private int objectID;

    /**
     *  订阅套餐id
     */
    private int subscribePackageID;

    // 订阅信息
    private SubscribeInfo subscribeInfo;

    /**
     * 渠道科目
     */
    private String channelCode;

    /**
     * 支付商id
     */
    private String providerCode;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    /**
     * Returns the code unchecked; a field never set reads 0, which is the code listed for a
     * successful trade, so an absent value and a success look the same here.
     */
    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    /**
     * Listed values run from -1 to 2; an unset field reads 0, the code for not yet notified.
     */
    public int getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(int notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    /**
     * Filled from JSON key "payStatus" or its alternate "orderStatus"; an unset field reads 0, the
     * code for unpaid, and nothing rejects values outside the listed ones.
     */
    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * 0 means baby-coin payment and 1 cash, so an unset field reads as a baby-coin payment.
     */
    public int getIsBase() {
        return isBase;
    }

    public void setIsBase(int isBase) {
        this.isBase = isBase;
    }


    /**
     * Filled from JSON key "vipStartTime" or its alternate "startTime"; it stays 0 when neither
     * key is present.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Filled from "vipEndTime" or its alternate "endTime"; it stays 0 when neither key is present.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * processID is a long number, while the related processObjectID is kept as a String.
     */
    public long getProcessID() {
        return processID;
    }

    public void setProcessID(long processID) {
        this.processID = processID;
    }

    public String getProcessObjectID() {
        return processObjectID;
    }

    public void setProcessObjectID(String processObjectID) {
        this.processObjectID = processObjectID;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * objectID is an int here, while AccountProductContract keeps its objectID as a String.
     */
    public int getObjectID() {
        return objectID;
    }

    public void setObjectID(int objectID) {
        this.objectID = objectID;
    }

    public int getSubscribePackageID() {
        return subscribePackageID;
    }

    public void setSubscribePackageID(int subscribePackageID) {
        this.subscribePackageID = subscribePackageID;
    }

    /**
     * Null when the data has no subscribeInfo, so callers must check it before reading its result
     * or status.
     */
    public SubscribeInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    public void setSubscribeInfo(SubscribeInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }
}
