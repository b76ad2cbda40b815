/*
 * Receives the outcome of claiming a voucher: a message on success, or an ErrorEntity on failure.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 领取优惠券结果
 */
public interface IVouchersCallBack {
    void success(String msg);

    void onError(ErrorEntity error);
}
