/*
 * Plain data holder for one subscription contract. It has eight String fields, each with a getter
 * and setter that do no checking. Every value, including the renewal date and price, stays as
 * text, and any field is null until set. Lists of these contracts are carried by
 * AccountProductContractList.
 */
package com.ralbetec.android.account.ordercenter.bean;

public class AccountProductContract {

    /* 包对象ID */
    private String objectID;
    /* 订阅名称 */
    private String contractName;
    /* 渠道科目 */
    private String channelType;
    /* 下一次续费日期 */
    private String renewPayDate;
    /* 下一次续费金额 */
    private String renewPrice;
    /* 渠道商品id */
    private String commodityID;
    /* 订阅集团ID */
    private String subscribeGroupID;
    /* 商品 Code */
    private String contractCode;

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * The date stays as text in whatever form it was set with; nothing here parses or validates
     * it.
     */
    public String getRenewPayDate() {
        return renewPayDate;
    }

    public void setRenewPayDate(String renewPayDate) {
        this.renewPayDate = renewPayDate;
    }

    /**
     * Returns the price as a raw string; callers needing a number must parse it and handle null.
     */
    public String getRenewPrice() {
        return renewPrice;
    }

    public void setRenewPrice(String renewPrice) {
        this.renewPrice = renewPrice;
    }

    /**
     * The commodity ID is text here.
     */
    public String getCommodityID() {
        return commodityID;
    }

    public void setCommodityID(String commodityID) {
        this.commodityID = commodityID;
    }

    public String getSubscribeGroupID() {
        return subscribeGroupID;
    }

    public void setSubscribeGroupID(String subscribeGroupID) {
        this.subscribeGroupID = subscribeGroupID;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }
}
