/*
 * Callback-style contract for cancelling a subscription package and querying its status, both
 * keyed by subscribePackageID. MISubscribeModel sends the matching requests.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchSubscribeStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IUnSubscribeCallBack;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 订单中心：MiSubscribe 的下单与查询
 */
public interface IMISubscribeModel {
    void unSubscribe(int subscribePackageID, IUnSubscribeCallBack callBack);

    /**
     * subscribeSearchFail takes a subscribePackageID parameter, so a caller can tell which
     * package's query failed.
     */
    void searchSubscribeOrder(int subscribePackageID, ISearchSubscribeStatusCallback callback);
}
