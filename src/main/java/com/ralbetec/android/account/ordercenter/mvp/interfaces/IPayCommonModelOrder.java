/*
 * Callback-style contract for payment operations shared across products: three pay-channel list
 * variants keyed by package id, listing and cancelling auto-renew contracts, looking up order
 * status, and submitting a store receipt. Each method mirrors a PayCommonModel request of the same
 * name and takes the same arguments plus a callback.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.bean.AccountProductContractList;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateInAppReceiptData;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IGetAccountProductContractCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IUnSubscribeCallBack;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 订单中心：PayCommon 的下单与查询
 */
public interface IPayCommonModelOrder {
    void getPayChannelList(int packageId, IPayChannelCallback callback);

    void appGetPayChannelList(int packageId, IPayChannelCallback callback);

    void getMatrixPayChannelList(int packageId, IPayChannelCallback callback);

    /**
     * The callback receives a plain list, but PayCommonModel returns an
     * AccountProductContractList, so implementations must unwrap it.
     */
    void getAccountProductContract(int packageId, int packageType, IGetAccountProductContractCallback callback);

    void subscribeContractUnSign(String contractCode, IUnSubscribeCallBack callback);

    void searchOrder(String tradeNo, ISearchOrderStatusCallback callback);

    /**
     * The eight arguments before the callback map one to one onto the fields PayCommonModel sends.
     */
    void createInAppReceiptData(String orderNo, String receipt, String productId, String reason, String handlerId, int quantity, String bundleId, int type, ICreateInAppReceiptData callBack);
}
