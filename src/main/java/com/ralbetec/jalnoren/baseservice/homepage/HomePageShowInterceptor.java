/*
 * Base class for one step of the chain that HomePageShowManager walks. The manager gives each step
 * a continuation through setNext before calling onHomePageShow, and dispatch runs that
 * continuation.
 */
package com.ralbetec.jalnoren.baseservice.homepage;

import android.os.Bundle;

/**
 * A step run when the home page is shown (for example an update prompt or the rest screen). When
 * {@link #onHomePageShow} returns true the step holds the home page until it calls
 * {@link #dispatch()}.
 */
public abstract class HomePageShowInterceptor {

    private Runnable next;

    /**
     * Higher values run first.
     */
    public abstract int getPriority();

    public abstract String getDesc();

    /**
     * @return true if this step has taken over and will call dispatch() when it is done
     */
    public abstract boolean onHomePageShow(boolean isFirst, Bundle bundle);

    void setNext(Runnable next) {
        this.next = next;
    }

    /**
     * The step is done: the next one runs.
     */
    public void dispatch() {
        // The continuation is cleared before it runs, so a second dispatch call does nothing and
        // cannot start the rest of the chain twice.
        Runnable runnable = next;
        next = null;
        if (runnable != null) {
            runnable.run();
        }
    }
}
