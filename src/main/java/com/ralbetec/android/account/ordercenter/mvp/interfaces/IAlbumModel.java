/*
 * Order operations for albums: create an order, list the pay channels, list the user's purchases,
 * and query an order's status. Every method returns void, so results and errors reach the caller
 * only through the callback passed in.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.UserMediaPayServerListBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IUserPayListCallBack;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 订单中心：Album 的下单与查询
 */
public interface IAlbumModel {
    /**
     * The created order, or an error, can reach the caller only through callBack.
     */
    void createOrder(int appId, int albumId, int mediaServerId, int packageId, int payType, int couponNo, ICreateOrderCallBack callBack);

    void getPayChannelList(IPayChannelCallback callback);

    void getUserPayList(IUserPayListCallBack userPayListCallBack);

    /**
     * Looks up an order by its trade number, not by the album or package ids used to create it.
     */
    void getOrderStatus(String tradeNo, ISearchOrderStatusCallback searchOrderStatusCallback);
}
