/*
 * Holds two int flags, isBuy and needBuy, with plain accessors; both read 0 when never set.
 */
package com.ralbetec.android.account.ordercenter.bean;

public class HaveBuyCoursePackage {
    private int isBuy;

    private int needBuy;

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getNeedBuy() {
        return needBuy;
    }

    public void setNeedBuy(int needBuy) {
        this.needBuy = needBuy;
    }
}
