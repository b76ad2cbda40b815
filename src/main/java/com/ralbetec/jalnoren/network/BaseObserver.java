/*
 * Interface an account request's caller implements; onData receives the whole BaseResponse
 * envelope, not only its data.
 */
package com.ralbetec.jalnoren.network;

import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * Callback of an account request: the response, or the error, then onAfter.
 */
public interface BaseObserver<T> {
    void onAfter();

    void onData(BaseResponse<T> response);

    void onError(ErrorEntity errorEntity);
}
