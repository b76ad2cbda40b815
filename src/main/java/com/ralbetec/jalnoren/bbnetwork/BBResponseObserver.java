/*
 * onNext sorts each response into success or failure, and onError joins the same failure path.
 * Every failure goes through fail, which guards against re-entry. An exception thrown by a success
 * handler is logged and turned into a failure that carries the response, so onFail can follow an
 * onSuccess that ran only partly.
 */
package com.ralbetec.jalnoren.bbnetwork;

import com.ralbetec.jalnoren.bbnetwork.util.BBNetworkLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Observer of a Retrofit {@code Observable<Response<T>>}. A 2xx response with a body reaches
 * {@link #onSuccess(Response)} and then {@link #onSuccess(Object)}; anything else reaches
 * {@link #onFail(Response, Throwable)} and then {@link #onFail(Throwable)}.
 */
public class BBResponseObserver<T> implements Observer<Response<T>> {
    /**
     * Set while a failure is being handed on, so a subclass that calls back into onError from
     * onFail does not start the failure path again.
     */
    private boolean failing;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<T> response) {
        // A null item is reported as a failure with a null response.
        if (response == null) {
            fail(null, new NullPointerException("response is null"));
            return;
        }
        if (!response.isSuccessful()) {
            fail(response, new HttpException(response));
            return;
        }
        // A 2xx reply with no body, such as 204, counts as a failure instead of passing null to
        // onSuccess.
        if (response.body() == null) {
            fail(response, new IllegalStateException("response body is empty, code " + response.code()));
            return;
        }
        try {
            onSuccess(response);
        } catch (Throwable e) {
            BBNetworkLog.logError(e);
            fail(response, e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Stream errors carry no response, so onFail receives null for it.
        fail(null, e);
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    private void fail(Response<T> response, Throwable e) {
        if (failing) {
            return;
        }
        // The flag is reset in finally, so an onFail that throws does not block later failures.
        failing = true;
        try {
            onFail(response, e);
        } finally {
            failing = false;
        }
    }

    /**
     * Override this to read headers or the status code. By default it passes on the body, which
     * onNext has already checked is non-null.
     */
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    public void onSuccess(T t) {
    }

    public void onFail(Response<T> response, Throwable e) {
        onFail(e);
    }

    /**
     * The default only logs; subclasses override this to react to the error.
     */
    public void onFail(Throwable e) {
        BBNetworkLog.logError(e);
    }

    public void onCompleted() {
    }
}
