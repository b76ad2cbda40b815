/*
 * Lets subclasses implement only onData. onError and onAfter are empty defaults, so failures and
 * the end of a request do nothing unless a subclass overrides them.
 */
package com.ralbetec.android.account.base.mvp;

import com.ralbetec.jalnoren.network.BaseObserver;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * Result of one account request as BasePresenter.subscribe delivers it: a successful response to
 * onData, any failure (the server's error type, or no answer) to onError, then onAfter.
 */
public abstract class AccountCenterBaseObserver<T> implements BaseObserver<T> {

    @Override
    public abstract void onData(BaseResponse<T> response);

    @Override
    public void onError(ErrorEntity errorEntity) {
    }

    @Override
    public void onAfter() {
    }
}
