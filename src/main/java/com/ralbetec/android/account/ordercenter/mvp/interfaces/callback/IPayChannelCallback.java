/*
 * Receives the available pay channels as PayChannelInfo items. The model classes return a
 * PayChannelBean, which callers must turn into this list.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.PayChannelInfo;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

import java.util.List;

/**
 * 支付渠道列表
 */
public interface IPayChannelCallback extends ICallBack {
    void payChannel(List<PayChannelInfo> payChannelList);
}
