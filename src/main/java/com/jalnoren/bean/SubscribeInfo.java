package com.jalnoren.bean;

/**
 * 官方补单
 */
public class SubscribeInfo {

    /**
     * 产品ID
     */
    public String sku;

    /**
     * 价格
     */
    public long price;

    /**
     * 价格 String
     */
    public String priceStr;

    /**
     * 原价
     */
    public long priceOld;

    /**
     * 原价 String
     */
    public String priceOldStr;

}
