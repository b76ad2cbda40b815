/*
 * Wraps a list of BabyInfo under babyList; the setter stores the given list reference as is, and
 * the field is null until set.
 */
package com.ralbetec.android.account.personalcenter.bean;

import com.ralbetec.android.account.base.bean.BabyInfo;

import java.util.List;

public class BabyInfoList {

    private List<BabyInfo> babyList;

    public List<BabyInfo> getBabyList() {
        return babyList;
    }

    public void setBabyList(List<BabyInfo> babyList) {
        this.babyList = babyList;
    }
}
