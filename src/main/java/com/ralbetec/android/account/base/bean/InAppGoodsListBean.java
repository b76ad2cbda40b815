/*
 * Top-level shape Gson fills from a JSON object whose inAppGoodsInfoList key holds the goods
 * array.
 */
package com.ralbetec.android.account.base.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InAppGoodsListBean {

    /**
     * Stays null, not empty, when that key is absent, so callers check before iterating.
     */
    @SerializedName("inAppGoodsInfoList")
    private List<InAppGoodsInfo> inAppGoodsInfoList;

    public List<InAppGoodsInfo> getInAppGoodsInfoList() {
        return inAppGoodsInfoList;
    }

    public void setInAppGoodsInfoList(List<InAppGoodsInfo> inAppGoodsInfoList) {
        this.inAppGoodsInfoList = inAppGoodsInfoList;
    }

    @Override
    public String toString() {
        return "InAppGoodsListBean{" +
                "inAppGoodsInfoList=" + inAppGoodsInfoList +
                '}';
    }
}
