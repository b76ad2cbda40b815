/*
 * Wraps a single BabyInfo under babyInfo, null until set, with no logic of its own.
 */
package com.ralbetec.android.account.personalcenter.bean;

import com.ralbetec.android.account.base.bean.BabyInfo;

public class BabyInfoModify {
    private BabyInfo babyInfo;

    public BabyInfo getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(BabyInfo babyInfo) {
        this.babyInfo = babyInfo;
    }

}
