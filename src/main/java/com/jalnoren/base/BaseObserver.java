/*
 * Subclasses implement only onNext. An error ends the stream after its stack trace is printed,
 * with no retry or further callback.
 */
package com.jalnoren.base;

import rx.Observer;

/**
 * Observer that only needs {@link #onNext}; completion is ignored and errors are printed.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
