/*
 * Receives coupon data as a DiscountCouponBean through onSuccess, its only method of its own.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.DiscountCouponBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 优惠券回调
 */
public interface IDiscountCouponCallBack extends ICallBack {
    void onSuccess(DiscountCouponBean discountCouponBean);
}
