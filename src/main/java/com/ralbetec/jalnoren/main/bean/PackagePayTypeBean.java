/*
 * Pay type of a theme package, keyed by its ident. It supplies a default for packages that have no
 * stored type and defines equality over all three fields.
 */
package com.ralbetec.jalnoren.main.bean;

import android.text.TextUtils;

import java.util.Objects;

/**
 * 主题包付费类型
 */
public class PackagePayTypeBean {

    /**
     * Used only as a holder of string constants for payType values.
     */
    public @interface PayType {
        String EMPTY = "EMPTY";
        String FREE = "Free";
        String FREE_TRY = "FreeTry";
        String PAY = "Pay";
    }

    /**
     * 主题包标识
     */
    private String ident;
    /**
     * 付费类型
     */
    private String payType;
    /**
     * 试玩次数
     */
    private int tryNumber;

    /**
     * 构建默认付费类型（不存在时）
     *
     * @param ident 主题包标识
     * @return 主题包付费类型
     */
    public static PackagePayTypeBean buildDefault(String ident) {
        // Marks a package with no pay information: EMPTY type and zero tries.
        PackagePayTypeBean defaultBean = new PackagePayTypeBean();
        defaultBean.ident = ident;
        defaultBean.payType = PayType.EMPTY;
        defaultBean.tryNumber = 0;
        return defaultBean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PackagePayTypeBean typeBean = (PackagePayTypeBean) o;
        // Compares the raw payType field, so a bean with a null payType is not equal to one with
        // EMPTY, even though getPayType returns EMPTY for both.
        return Objects.equals(ident, typeBean.ident) && Objects.equals(payType, typeBean.payType) && Objects.equals(tryNumber, typeBean.tryNumber);
    }

    public String getIdent() {
        return ident;
    }

    public String getPayType() {
        // A null or empty value maps to EMPTY, so callers never see null here.
        if (TextUtils.isEmpty(payType)) {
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
