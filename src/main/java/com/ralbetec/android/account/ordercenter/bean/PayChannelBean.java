/*
 * A read-only wrapper around the pay channel list, which is null when the answer omits it.
 */
package com.ralbetec.android.account.ordercenter.bean;

import java.util.List;

/**
 * 支付渠道列表
 */
public class PayChannelBean {
    private List<PayChannelInfo> payChannelList;

    public List<PayChannelInfo> getPayChannelList() {
        return payChannelList;
    }
}
