/*
 * Carries the product and payment data for one purchase, mapped to JSON through Gson's
 * @SerializedName keys and also marked Serializable. Callers build it with one of two
 * constructors, then fill the remaining payment fields, such as pay data, pay type and SKU,
 * through setters. The nested PayMethod type supplies the integer codes for the pay type field,
 * which starts at ALI_PAY.
 */
package com.jalnoren.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description : 用于保存点击、支付所需数据
 */
public class PurchaseDataBean implements Serializable {

    /** 产品名称，用于拉起支付框展示 */
    @SerializedName("productName")
    private String mProductName;
    /** 产品ID */
    @SerializedName("productId")
    private String mProductId;
    /** 产品Id */
    @SerializedName("sku")
    private String mSku = "";
    /** 产品价格，用于拉起支付框展示 */
    @SerializedName("price")
    private String mPrice;
    /** 支付数据 */
    @SerializedName("payData")
    private String mPayData;
    /** 支付结束后提示 */
    @SerializedName("paySuccessTip")
    private String mPaySuccessTip;
    /** 支付限制ID */
    @SerializedName("payRestrictionId")
    private String mPayRestrictionId;

    /** 支付渠道 */
    @SerializedName("payType")
    private int mPayType = PayMethod.ALI_PAY;
    /** 测试结果 */
    @SerializedName("testResult")
    private int mTestResult = 0;
    /** 价格类型 */
    @SerializedName("priceType")
    private int mPriceType;
    /** 重试类型 */
    private int retryType;
    /** 当前价格项是否支持优惠券 */
    @SerializedName("isSupportCoupons")
    private boolean isSupportCoupons;
    /** 套餐ID */
    @SerializedName("packageID")
    private long packageID;
    /** 用于优惠券 */
    @SerializedName("isBase")
    private int isBase;

    /**
     * Full constructor; packagePriceId is stored in packageID. Fields it does not set keep their
     * initial values: sku is an empty string, pay type is ALI_PAY (1), test result, price type and
     * retry type are 0, and pay data is null.
     */
    public PurchaseDataBean(String productName, String productId, String price, String paySuccessTip, String payRestrictionId,
                            boolean isSupportCoupons, long packagePriceId, int isBase) {
        this.mProductName = productName;
        this.mProductId = productId;
        this.mPrice = price;
        this.mPaySuccessTip = paySuccessTip;
        this.mPayRestrictionId = payRestrictionId;
        this.isSupportCoupons = isSupportCoupons;
        this.packageID = packagePriceId;
        this.isBase = isBase;
    }

    /**
     * Shorter form for products without coupon data: it delegates with isSupportCoupons false,
     * packageID 0 and isBase 0, so new PurchaseDataBean("A", "id", "9.9", tip, rid) reads back
     * getPackageID() as 0.
     */
    public PurchaseDataBean(String productName, String productId, String price, String paySuccessTip, String payRestrictionId) {
        this(productName, productId, price, paySuccessTip, payRestrictionId,false,0,0);
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        this.mProductName = productName;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    public String getPaySuccessTip() {
        return mPaySuccessTip;
    }

    public void setPaySuccessTip(String paySuccessTip) {
        this.mPaySuccessTip = paySuccessTip;
    }

    public String getPayRestrictionId() {
        return mPayRestrictionId;
    }

    public void setPayRestrictionId(String payRestrictionId) {
        this.mPayRestrictionId = payRestrictionId;
    }

    public int getPayType() {
        return mPayType;
    }

    /**
     * Takes any int; nothing here checks it against the PayMethod codes.
     */
    public void setPayType(int payType) {
        this.mPayType = payType;
    }

    public int getTestResult() {
        return mTestResult;
    }

    public void setTestResult(int testResult) {
        this.mTestResult = testResult;
    }

    public String getPayData() {
        return mPayData;
    }

    public void setPayData(String payData) {
        this.mPayData = payData;
    }

    public int getPriceType() {
        return mPriceType;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field.
     */
    public void setPriceType(int mPriceType) {
        this.mPriceType = mPriceType;
    }

    public String getSku() {
        return mSku;
    }

    public void setSku(String sku) {
        mSku = sku;
    }

    public void setRetryType(int retryType) {
        this.retryType = retryType;
    }

    public int getRetryType() {
        return retryType;
    }

    public boolean isSupportCoupons() {
        return isSupportCoupons;
    }

    public void setSupportCoupons(boolean supportCoupons) {
        isSupportCoupons = supportCoupons;
    }

    public long getPackageID() {
        return packageID;
    }

    /**
     * Holds the same value the full constructor receives as packagePriceId.
     */
    public void setPackageID(long packagePriceId) {
        this.packageID = packagePriceId;
    }

    public int getIsBase() {
        return isBase;
    }

    public void setIsBase(int isBase) {
        this.isBase = isBase;
    }

    /**
     * An annotation type that serves here as a holder of int constants: ALI_PAY is 1, WECAHT_PAY
     * is 2 and QRCODE_PAY is 3, declared out of numeric order.
     */
    public @interface PayMethod {
        /** 支付宝 */
        int ALI_PAY = 1;
        /** 二维码 */
        int QRCODE_PAY = 3;
        /** 微信 */
        int WECAHT_PAY = 2;
    }

}
