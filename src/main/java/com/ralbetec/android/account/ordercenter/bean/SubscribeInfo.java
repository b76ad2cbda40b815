/*
 * Carries two int codes for a subscription: subscribeResult, where 1 is success and 2 failure, and
 * subscribeStatus, with codes 1 to 7 given in its field note. A field never set reads 0, outside
 * both ranges.
 */
package com.ralbetec.android.account.ordercenter.bean;

public class SubscribeInfo {

    /**
     * 订阅结果 是否是保存状态下的订阅
     * 1-订阅成功，2-订阅失败
     */
    private int subscribeResult;

    /**
     * 订阅合同流水信息
     * 1-已签署；2-已取消；3-已过期；4-待签署；5-待激活；6-已终止；7-未知；
     */
    private int subscribeStatus;

    public int getSubscribeResult() {
        return subscribeResult;
    }

    public void setSubscribeResult(int subscribeResult) {
        this.subscribeResult = subscribeResult;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }
}
