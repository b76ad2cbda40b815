package com.ralbetec.jalnoren.base.template;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One named background thread with a handler; tasks posted to it run one after another.
 */
public abstract class HandlerThreadManager {

    private HandlerThread thread;
    private Handler handler;

    protected abstract String getThreadTag();

    private synchronized Handler getHandler() {
        if (handler == null) {
            thread = new HandlerThread(getThreadTag());
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public void remove(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    public synchronized void quit() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }
}
