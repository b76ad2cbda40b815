package com.ralbetec.android.account.base.mvp;

import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * Result of one account request as BasePresenter.subscribe delivers it: a successful response to
 * onData, any failure (the server's error type, or no answer) to onError, then onAfter.
 */
public abstract class AccountCenterBaseObserver<T> {

    public abstract void onData(BaseResponse<T> response);

    public void onError(ErrorEntity errorEntity) {
    }

    public void onAfter() {
    }
}
