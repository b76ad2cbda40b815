/*
 * Runs the coupon and voucher requests of DiscountCouponModel and delivers the results to an
 * IDiscountCouponCallBack or an IVouchersCallBack. Most methods hand the model's observable to
 * fetchData, which subscribes with one shared observer that expects a DiscountCouponBean.
 * getProductVoucherList instead receives a bare list and wraps it in a new DiscountCouponBean, and
 * getVouchers returns only the response message. The two methods that take a voucher code reject
 * an empty one with error 3001 before any request.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.DiscountCouponBean;
import com.ralbetec.android.account.base.bean.DiscountCouponResultBean;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IDiscountCoupon;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IDiscountCouponCallBack;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IVouchersCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.DiscountCouponModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description：优惠券的逻辑类
 */

public class DiscountCouponPersonalCenterPresenter extends BasePersonalCenterPresenter implements IDiscountCoupon {

    /**
     * Built once in the constructor and used by every request below.
     */
    private DiscountCouponModel discountCouponModel;

    public DiscountCouponPersonalCenterPresenter(LifecycleOwner owner) {
        super(owner);
        discountCouponModel = new DiscountCouponModel();
    }

    @Override
    public void exchangeVoucher(String voucherCode, IDiscountCouponCallBack iDiscountCouponCallBack) {
        // Null and "" both take the error branch, so no exchange request is sent without a code.
        if (!TextUtils.isEmpty(voucherCode)) {
            fetchData(discountCouponModel.exchangeVoucher(voucherCode), iDiscountCouponCallBack);
        } else {
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), iDiscountCouponCallBack);
        }
    }

    @Override
    public void getVoucher(long voucherId, IDiscountCouponCallBack iDiscountCouponCallBack) {
        // voucherId is passed through unchecked; zero or negative IDs are left for the model and
        // server to handle.
        fetchData(discountCouponModel.getVoucher(voucherId), iDiscountCouponCallBack);
    }

    @Override
    public void vipVoucherList(long subId, int isScheme, IDiscountCouponCallBack iDiscountCouponCallBack) {
        // subId and isScheme are passed unchanged to the model; no value is validated here.
        fetchData(discountCouponModel.vipVoucherList(subId, isScheme), iDiscountCouponCallBack);
    }


    @Override
    public void getVoucherResultList(IDiscountCouponCallBack iDiscountCouponCallBack) {
        fetchData(discountCouponModel.getVoucherResultList(), iDiscountCouponCallBack);
    }

    @Override
    public void getProductVoucherList(String productCode, final IDiscountCouponCallBack discountCouponCallBack) {
        // Not routed through fetchData, because this endpoint's data is a List of
        // DiscountCouponResultBean rather than a DiscountCouponBean.
        subscribe(discountCouponModel.getProductVoucherList(productCode), new AccountCenterBaseObserver<List<DiscountCouponResultBean>>() {
            @Override
            public void onAfter() {
                onAfterCallBack(discountCouponCallBack);
            }

            @Override
            public void onData(BaseResponse<List<DiscountCouponResultBean>> response) {
                if (response.isSuccess() && discountCouponCallBack != null) {
                    // The list is wrapped so callers get the same DiscountCouponBean type as from
                    // the other voucher queries; a null list becomes a bean with a null voucher
                    // list.
                    DiscountCouponBean discountCouponBean = new DiscountCouponBean();
                    discountCouponBean.setVoucherList(response.getData());
                    discountCouponCallBack.onSuccess(discountCouponBean);
                }
            }

            @Override
            public void onError(ErrorEntity error) {
                onErrorProcess(error, discountCouponCallBack);
            }
        });
    }

    @Override
    public void getSuperVIPVoucherList(IDiscountCouponCallBack iDiscountCouponCallBack) {
        fetchData(discountCouponModel.getSuperVIPVoucherList(), iDiscountCouponCallBack);
    }

    @Override
    public void getSuperVIPGoodsVoucherList(IDiscountCouponCallBack iDiscountCouponCallBack) {
        fetchData(discountCouponModel.getSuperVIPGoodsVoucherList(), iDiscountCouponCallBack);
    }

    @Override
    public void getVouchers(String productCode, final IVouchersCallBack iVouchersCallBack) {
        // Uses its own callback type. onAfter is empty, so onAfterCallBack is not called for this
        // request, and the callback receives only success or error.
        subscribe(discountCouponModel.getVouchers(productCode), new AccountCenterBaseObserver() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onError(ErrorEntity error) {
                iVouchersCallBack.onError(error);
            }

            @Override
            public void onData(BaseResponse response) {
                // Only the response's message string is delivered; the response data is not read.
                iVouchersCallBack.success(response.message);
            }
        });
    }

    @Override
    public void getUserVoucherInfoList(String voucherCode, IDiscountCouponCallBack iDiscountCouponCallBack) {
        // Same empty check as exchangeVoucher: null or "" gives error 3001 without a network call.
        if (!TextUtils.isEmpty(voucherCode)){
            fetchData(discountCouponModel.getUserVoucherInfoList(voucherCode),iDiscountCouponCallBack);
        }else {
            onErrorProcess(new ErrorEntity("3001","\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",""),iDiscountCouponCallBack);
        }
    }

    /**
     * Shared subscription for every request whose data is a DiscountCouponBean. The Observable is
     * raw, so the element type is fixed only by the observer's generic argument.
     */
    private void fetchData(Observable observable, final IDiscountCouponCallBack discountCouponCallBack) {
        subscribe(observable, new AccountCenterBaseObserver<DiscountCouponBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(discountCouponCallBack);
            }

            @Override
            public void onData(BaseResponse<DiscountCouponBean> response) {
                // Data is passed on as received, possibly null, and only for a successful response
                // with a non-null callback.
                if (response.isSuccess() && discountCouponCallBack != null) {
                    discountCouponCallBack.onSuccess(response.getData());
                }
            }

            @Override
            public void onError(ErrorEntity error) {
                onErrorProcess(error, discountCouponCallBack);
            }
        });
    }
}
