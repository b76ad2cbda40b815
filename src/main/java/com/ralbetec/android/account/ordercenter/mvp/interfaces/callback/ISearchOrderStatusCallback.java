/*
 * Reports the result of an order status lookup. Both outcomes carry retryTime, and a failure gives
 * the tradeNo it concerns instead of a status bean.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 订单支付状态查询结果
 */
public interface ISearchOrderStatusCallback extends ICallBack {
    void paySuccess(OrderStatusBean orderStatusBean, int retryTime);

    void payFail(String tradeNo, String msg, int retryTime);
}
