/*
 * Reports the result of a subscription status lookup. Both outcomes carry retryTime, and a failure
 * gives the subscribePackageID that was queried instead of a status bean.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 订阅状态查询结果
 */
public interface ISearchSubscribeStatusCallback extends ICallBack {
    void subscribeSearchSuccess(OrderStatusBean statusBean, int retryTime);

    void subscribeSearchFail(int subscribePackageID, String msg, int retryTime);
}
