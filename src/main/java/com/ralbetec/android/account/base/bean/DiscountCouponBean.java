/*
 * Wraps one coupon record and a list of coupon records of the same type, and its accessors store
 * and return both references unchanged.
 */
package com.ralbetec.android.account.base.bean;

import java.util.List;

public class DiscountCouponBean {
    private DiscountCouponResultBean voucherInfo;
    private List<DiscountCouponResultBean> voucherList;

    public DiscountCouponResultBean getVoucherInfo() {
        return voucherInfo;
    }

    public void setVoucherInfo(DiscountCouponResultBean voucherInfo) {
        this.voucherInfo = voucherInfo;
    }

    public List<DiscountCouponResultBean> getVoucherList() {
        return voucherList;
    }

    public void setVoucherList(List<DiscountCouponResultBean> voucherList) {
        this.voucherList = voucherList;
    }

    @Override
    public String toString() {
        // String concatenation prints null for an unset record or list instead of throwing.
        return "DiscountCouponBean{" +
                "voucherInfo=" + voucherInfo +
                ", voucherList=" + voucherList +
                '}';
    }

}
