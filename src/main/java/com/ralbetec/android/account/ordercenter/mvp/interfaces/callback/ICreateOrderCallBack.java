/*
 * Receives the outcome of creating an order: the created OrderBean, a failure with a message and
 * error type, or a notice that the product was already bought.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 下单结果
 */
public interface ICreateOrderCallBack extends ICallBack {
    void createOrderSuccess(OrderBean orderBean);

    void createOrderFail(String msg, String errType);

    /** The product was bought before. */
    void alreadyPay(String msg);
}
