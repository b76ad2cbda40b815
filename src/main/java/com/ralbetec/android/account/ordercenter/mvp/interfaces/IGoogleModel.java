/*
 * Order operations for Google purchases. syncOrder and checkOrder take a list of order entries
 * plus the app package name, and backInit takes three separate lists. Each one reports through its
 * callback.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IBackInitGoogleCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICheckGoogleOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISyncGoogleOrderCallBack;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;
import java.util.List;

/**
 * 订单中心：Google 的下单与查询
 */
public interface IGoogleModel {
    void syncOrder(List<String> list, String packageName, ISyncGoogleOrderCallBack callBack);

    void checkOrder(List<String> list, String packageName, ICheckGoogleOrderCallback callBack);

    /**
     * Takes consumable orders, subscription order ids and tokens as three separate lists.
     */
    void backInit(List<String> consumeOrders, List<String> subscriptionOrderIds, List<String> tokens, IBackInitGoogleCallback backInitGoogleCallback);
}
