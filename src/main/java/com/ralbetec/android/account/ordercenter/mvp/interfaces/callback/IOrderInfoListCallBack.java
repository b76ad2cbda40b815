/*
 * Receives past orders as the OrderInfo entries nested in OrderInfoList, not as the OrderInfoList
 * wrapper itself.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.OrderInfoList;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

import java.util.List;

/**
 * 订单列表
 */
public interface IOrderInfoListCallBack extends ICallBack {
    void orderInfoCallBack(List<OrderInfoList.OrderInfo> orderList);
}
