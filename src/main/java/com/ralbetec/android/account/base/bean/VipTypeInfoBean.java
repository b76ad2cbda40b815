/*
 * A Serializable pair of ints for one VIP kind. Both default to 0, and a vipExpiry of 0 reads as
 * valid.
 */
package com.ralbetec.android.account.base.bean;

import java.io.Serializable;

/**
 * One VIP kind of the user: its type and whether it expired (0 valid, 1 expired).
 */
public class VipTypeInfoBean implements Serializable {
    /**
     * The type code is kept as it was received. This class defines no values for it.
     */
    private int vipType;
    private int vipExpiry;

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getVipExpiry() {
        return vipExpiry;
    }

    public void setVipExpiry(int vipExpiry) {
        this.vipExpiry = vipExpiry;
    }
}
