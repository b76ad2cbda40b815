/*
 * Receives the account's auto-renew contracts as a list of AccountProductContract, as requested
 * through IPayCommonModelOrder.getAccountProductContract.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.AccountProductContract;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

import java.util.List;

/**
 * 账号的自动续费签约列表
 */
public interface IGetAccountProductContractCallback extends ICallBack {
    void onResult(List<AccountProductContract> contracts);
}
