/*
 * Callback-style contract for the JOJO flow: list pay channels, create an app order, and query an
 * order by its trade number. JOJOModel issues the matching requests.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;

/**
 * 订单中心：JOJO 的下单与查询
 */
public interface IJOJOModel {
    void createAppOrder(int appId, int idValue, int payType, ICreateOrderCallBack iCreateOrderCallBack);

    void getPayChannelList(IPayChannelCallback iPayChannelCallback);

    /**
     * Both the paid and the failed outcomes arrive through ISearchOrderStatusCallback.
     */
    void searchOrder(String tradeNo, ISearchOrderStatusCallback iSearchOrderStatusCallback);
}
