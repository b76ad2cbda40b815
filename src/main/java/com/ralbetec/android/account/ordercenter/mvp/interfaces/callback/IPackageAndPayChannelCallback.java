/*
 * Receives a VipPackageAndPayChannelListBean. Every package query in IVipModelOrder reports
 * through this one method, whichever request was made.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 套餐与支付渠道
 */
public interface IPackageAndPayChannelCallback extends ICallBack {
    void getVipPackageAndPayChannel(VipPackageAndPayChannelListBean bean);
}
