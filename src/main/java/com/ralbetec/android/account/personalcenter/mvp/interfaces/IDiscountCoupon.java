/*
 * Declares the coupon operations: redeem a code, fetch one coupon, claim coupons and fetch several
 * coupon lists. Each returns nothing and reports its result through a callback.
 * DiscountCouponModel exposes the same endpoints as Observables.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IDiscountCouponCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IVouchersCallBack;

/**
 * getVouchers alone reports through IVouchersCallBack; every other method uses
 * IDiscountCouponCallBack.
 */
public interface IDiscountCoupon {
    /**
     * 兑换优惠券
     * @param code 兑换码
     */
    void exchangeVoucher(String code, IDiscountCouponCallBack discountCouponCallBack);

    /**
     * 获取优惠券
     * @param voucherId 优惠券ID
     */
    void getVoucher(long voucherId, IDiscountCouponCallBack discountCouponCallBack);

    /**
     * 获取VIP优惠券列表
     * @param packageId 商品ID
     * @param isBase    isBase
     */
    void vipVoucherList(long packageId, int isBase, IDiscountCouponCallBack discountCouponCallBack);

    /**
     * 获取优惠券结果列表
     */
    void getVoucherResultList(IDiscountCouponCallBack discountCouponCallBack);

    /**
     * 获取产品优惠券列表
     */
    void getProductVoucherList(String voucherIds, IDiscountCouponCallBack discountCouponCallBack);

    /**
     * 获取超级VIP优惠券列表
     */
    void getSuperVIPVoucherList(IDiscountCouponCallBack discountCouponCallBack);

    /**
     * 获取超级VIP商品优惠券列表
     */
    void getSuperVIPGoodsVoucherList(IDiscountCouponCallBack discountCouponCallBack);

    /**
     * 领券
     * @param voucherId 优惠券ID
     */
    void getVouchers(String voucherId, IVouchersCallBack discountCouponCallBack);


    /**
     * 获取用户优惠券信息列表
     * @param voucherIds 优惠券ID
     */
    void getUserVoucherInfoList(String voucherIds, IDiscountCouponCallBack discountCouponCallBack);
}
