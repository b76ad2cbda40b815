/*
 * RxJava Observer whose methods do nothing except onError, which passes the throwable to
 * BBNetworkLog.logError; the base onSubscribe ignores the Disposable it receives.
 */
package com.ralbetec.jalnoren.network;

import com.ralbetec.jalnoren.bbnetwork.util.BBNetworkLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer with empty defaults; subclasses override what they need.
 */
public class BaseSimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        BBNetworkLog.logError(e);
    }

    @Override
    public void onComplete() {
    }
}
