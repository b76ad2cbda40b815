/*
 * Gold coin operations: list the packages with their pay channels, create a package order, query
 * an order's status, pay an order, and read the balance. Every result comes back through the
 * callback passed to the method.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.ordercenter.bean.GoldInfo;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IGoldInfoCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPackageAndPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayGoldOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 订单中心：Gold 的下单与查询
 */
public interface IGoldModel {
    /**
     * packageId is a long and payChannelId is an int here, while getGoldOrderStatus takes
     * payChannelId as a String.
     */
    void createPackageOrder(long packageId, int payChannelId, ICreateOrderCallBack callBack);

    void GetPackageAndPayChannel(IPackageAndPayChannelCallback packageAndPayChannelCallback);

    void getGoldOrderStatus(String tradeNo, String payChannelId, ISearchOrderStatusCallback searchOrderStatusCallback);

    /**
     * Takes only the trade number, with no pay channel, unlike getGoldOrderStatus.
     */
    void payGoldOrder(String tradeNo, IPayGoldOrderCallBack payGoldOrderCallBack);

    void getGoldInfo(IGoldInfoCallBack goldInfoCallBack);
}
