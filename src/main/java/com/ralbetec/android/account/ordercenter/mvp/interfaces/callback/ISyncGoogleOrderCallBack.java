/*
 * After a Google order sync, receives the SyncTradeResultBean list that GoogleModel.syncOrder
 * declares as its response type.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

import java.util.List;

/**
 * Google 订单同步结果
 */
public interface ISyncGoogleOrderCallBack extends ICallBack {
    void syncSuccess(List<SyncTradeResultBean> results);
}
