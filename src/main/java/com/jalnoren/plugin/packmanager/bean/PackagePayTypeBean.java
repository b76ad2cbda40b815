/*
 * Pay state of one sub-package identified by ident, made of a PayType string code plus a try
 * count. buildDefault produces the neutral state, which is EMPTY with zero tries. getPayType
 * reports EMPTY whenever no code is stored, and any other string set through setPayType is
 * returned as is.
 */
package com.jalnoren.plugin.packmanager.bean;

import android.text.TextUtils;

import java.util.Objects;

/**
 * 子包付费相关
 */
public class PackagePayTypeBean {

    /**
     * 类型的定义
     */
    public @interface PayType {
        /**
         * 免费
         */
        String FREE = "Free";
        /**
         * 免费试玩
         */
        String FREE_TRY = "FreeTry";
        /**
         * 收费试玩
         */
        String PAY = "Pay";
        /**
         * 空（其他情况）
         */
        String EMPTY = "EMPTY";
    }

    private String ident;
    private String payType;
    private int tryNumber;

    /**
     * 构建默认空类型 子包付费相关
     */
    public static PackagePayTypeBean buildDefault(String ident) {
        PackagePayTypeBean bean = new PackagePayTypeBean();
        bean.ident = ident;
        bean.payType = PayType.EMPTY;
        bean.tryNumber = 0;
        return bean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PackagePayTypeBean that = (PackagePayTypeBean) o;
        // Compares the raw payType field rather than getPayType, so a bean with a null payType is
        // not equal to one holding EMPTY, although both report EMPTY; hashCode uses the same three
        // fields.
        boolean bool = Objects.equals(ident, that.ident) && Objects.equals(payType, that.payType) && Objects.equals(tryNumber, that.tryNumber);
        return bool;
    }

    public String getIdent() {
        return ident;
    }

    public String getPayType() {
        // isEmpty treats null and "" alike, so a freshly constructed bean that was never set
        // returns EMPTY here.
        if(TextUtils.isEmpty(payType)) {
            return PayType.EMPTY;
        }
        return payType;
    }

    public int getTryNumber() {
        return tryNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ident, payType, tryNumber);
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTryNumber(int tryNumber) {
        this.tryNumber = tryNumber;
    }
}
