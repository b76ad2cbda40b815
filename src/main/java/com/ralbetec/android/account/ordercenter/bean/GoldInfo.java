/*
 * A read-only holder of the gold balance, which is 0 when the JSON has no gold field.
 */
package com.ralbetec.android.account.ordercenter.bean;

/**
 * 金币余额
 */
public class GoldInfo {
    private long gold;

    public long getGold() {
        return gold;
    }
}
