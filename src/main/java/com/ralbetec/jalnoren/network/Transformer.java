/*
 * Static factory of reusable RxJava transformers, applied to a stream with compose.
 */
package com.ralbetec.jalnoren.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Common stream transformers.
 */
public class Transformer {
    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> switchSchedulers() {
        // subscribeOn moves the subscription and the request work to the io scheduler; observeOn
        // then hands every event to the Android main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
