/*
 * Callback-style contract for VIP purchases: fetching packages, rights and pay channels in several
 * combinations, creating plain, voucher and contract orders, listing past orders, and checking
 * order status. Most methods mirror a VipModel request of the same name and deliver results to a
 * callback instead of an Observable. Every package query shares IPackageAndPayChannelCallback, so
 * they all deliver a VipPackageAndPayChannelListBean.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.bean.OrderInfoList;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IOrderInfoListCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPackageAndPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 订单中心：Vip 的下单与查询
 */
public interface IVipModelOrder {
    void createVipPackageOrder(int packageId, int payChannelID, ICreateOrderCallBack callBack);

    /**
     * IPayChannelCallback expects a List of PayChannelInfo, while VipModel.getVipPayChannel yields
     * a PayChannelBean, so an implementation must turn one into the other.
     */
    void getVipPayChannel(IPayChannelCallback callback);

    void getVipPackageAndPayChannel(IPackageAndPayChannelCallback callback);

    void searchVipOrder(String tradeNo, String merchantNo, ISearchOrderStatusCallback callback);

    /**
     * Unlike searchVipOrder, this takes the whole OrderStatusBean. VipModel has no request with
     * this name.
     */
    void searchVipOrderWithPayChannel(OrderStatusBean orderStatusBean, ISearchOrderStatusCallback callback);

    void createVipPackageOrderVoucher(int packageId, int payChannelID, String batchNo, String code, ICreateOrderCallBack callBack);

    /**
     * This overload has no autoRenew, but VipModel always sends one, so an implementation must
     * choose that value itself.
     */
    void createVipPackageContractOrder(int packageId, int payChannelID, String buyerLogin, ICreateOrderCallBack callBack);

    void createVipPackageContractOrder(int packageId, int payChannelID, String buyerLogin, boolean autoRenew, ICreateOrderCallBack callBack);

    void getVipSuperPackage(IPackageAndPayChannelCallback callback);

    void getVipMatrixSuperPackage(IPackageAndPayChannelCallback callback);

    void getAppVipOrderList(IOrderInfoListCallBack infoListCallBack);

    void getVipPackageAndRightsInfo(IPackageAndPayChannelCallback callback);

    void getVipPackageAndRightsInfoWithUserVoucher(IPackageAndPayChannelCallback callback);

    void getVipProductPackage(IPackageAndPayChannelCallback callback);

    void getVipSuperAndProductPackage(IPackageAndPayChannelCallback callback);
}
