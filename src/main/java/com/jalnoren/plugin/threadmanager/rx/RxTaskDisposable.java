/*
 * Subscribes in its constructor, so creating one starts the work. Emitted values are discarded,
 * and completion or an error unsubscribes, with errors also logged. cancel unsubscribes once and
 * drops the reference, so later calls do nothing.
 */
package com.jalnoren.plugin.threadmanager.rx;

import com.jalnoren.managers.threadmanager.TaskDisposable;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 基于RxJava的一次性任务
 */
public class RxTaskDisposable<T> implements TaskDisposable {

    Subscription subscription;

    public RxTaskDisposable(Observable<T> observable) {
        subscription = observable.subscribe(new Subscriber<T>() {

            @Override
            public void onCompleted() {
                // This is the Subscriber's own unsubscribe, which ends the subscription after the
                // stream finishes.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                LogUtil.e(e);
            }

            @Override
            public void onNext(T tt) {

            }
        });
    }

    @Override
    public void cancel() {
        unsubscribe2();
    }

    public synchronized void unsubscribe2() {
        // The null and isUnsubscribed checks, under the lock, mean repeated cancel calls
        // unsubscribe only once.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

}
