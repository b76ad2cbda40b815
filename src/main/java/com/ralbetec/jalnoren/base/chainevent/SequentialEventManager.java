/*
 * Drives one run of a named chain: startEvent snapshots the chain's interceptors and asks them in
 * order, and when one holds the chain the run pauses at that position until next() resumes it. The
 * cursor, the current event and the interception flag are per-instance state shared by startEvent,
 * next and proceed, all reached under this object's lock.
 */
package com.ralbetec.jalnoren.base.chainevent;

import java.util.List;

/**
 * Runs one chain's interceptors one after another: each is asked in priority order; one that
 * takes the event holds the chain until next() is called, then the following ones are asked.
 */
public class SequentialEventManager {
    private final String chainName;
    private List<ChainEventInterceptor> running;
    private int index;
    private ChainEvent event;
    private boolean isIntercept;

    public SequentialEventManager(String chainName) {
        this.chainName = chainName;
    }

    public void addInterceptor(ChainEventInterceptor interceptor) {
        ChainEventManager.getInstance().addInterceptor(chainName, interceptor);
    }

    /**
     * Starts the chain from its first interceptor, dropping any run in progress.
     */
    public synchronized void startEvent(ChainEvent event, boolean isIntercept) {
        this.event = event != null ? event : new ChainEvent(chainName);
        this.isIntercept = isIntercept;
        // A snapshot, so interceptors added during the run take part only from the next run on.
        running = ChainEventManager.getInstance().getInterceptors(chainName);
        index = 0;
        proceed();
    }

    /**
     * Moves on from the interceptor that holds the chain; a new event replaces the current one.
     */
    public synchronized void next(ChainEvent event) {
        if (running == null) {
            return;
        }
        if (event != null) {
            this.event = event;
        }
        proceed();
    }

    private void proceed() {
        while (running != null && index < running.size()) {
            ChainEventInterceptor interceptor = running.get(index++);
            // Holding needs both a true return and isIntercept; with isIntercept false every
            // interceptor is asked in turn, whatever it returns.
            if (interceptor.onInterceptChainEvent(isIntercept, event) && isIntercept) {
                return;
            }
        }
        // Clearing running marks the run finished, so a later next() does nothing until startEvent
        // is called again.
        running = null;
    }

    public synchronized void destroy() {
        running = null;
        event = null;
    }
}
