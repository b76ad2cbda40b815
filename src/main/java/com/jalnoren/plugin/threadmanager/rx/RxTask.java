/*
 * Wraps an RxJava 1 Observable behind the Task interface. map and observeOn each return a new
 * RxTask around the transformed observable, so a chain is built step by step. start then
 * subscribes through RxTaskDisposable, which runs the chain and ignores emitted values.
 * runInBackground uses this to run a Runnable once on the io scheduler.
 */
package com.jalnoren.plugin.threadmanager.rx;

import com.jalnoren.managers.threadmanager.Task;
import com.jalnoren.managers.threadmanager.TaskDisposable;
import com.jalnoren.managers.threadmanager.TaskFunc;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxTask<T> extends Task<T> {
    Observable<T> observable;

    private RxTask(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T1> Task<T1> fromArray(T1... items) {
        // Because of observeOn(io), the functions mapped after this run on an io thread rather
        // than the caller's thread.
        return new RxTask<>(Observable.from(items).observeOn(Schedulers.io()));
    }

    @Override
    public <R> Task<R> map(final TaskFunc<T, R> func) {
        if (observable == null || func == null) {
            // A missing observable or function yields null instead of a Task, so callers must
            // check the result.
            return null;
        }
        return new RxTask<>(observable.map(new Func1<T, R>() {
            @Override
            public R call(T t) {
                return func.call(t);
            }
        }));
    }

    public Task<T> observeOn(int threadMode) {
        if (observable == null) {
            return null;
        }
        Scheduler scheduler = RxThreadHelper.schedulerFor(threadMode);
        if (scheduler == null) {
            // An unrecognized mode returns this unchanged, keeping whatever scheduler the chain
            // already uses.
            return this;
        } else {
            return new RxTask<>(observable.observeOn(scheduler));
        }
    }

    @Override
    public TaskDisposable start() {
        return subscribe();
    }

    public static TaskDisposable runInBackground(final Runnable runnable) {
        try {
            // A one-item stream of an empty string makes map run exactly once, so the runnable
            // runs once on an io thread and its return value is discarded.
            TaskDisposable disposable = RxTask.fromArray("").map(new TaskFunc<String, String>() {
                @Override
                public String call(String s) {
                    runCount++;
                    LogUtil.e("ThreadNameTest", "线程名称:" + Thread.currentThread().getName() + "; 线程ID：" + runCount);
                    runnable.run();
                    return "";
                }
            }).start();
            return disposable;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null is returned only when building or subscribing throws; an exception thrown by the
        // runnable reaches the subscriber's onError instead.
        return null;
    }

    static int runCount = 0;

    public TaskDisposable subscribe() {
        if (observable == null) {
            return null;
        }
        return new RxTaskDisposable<>(observable);
    }

}
