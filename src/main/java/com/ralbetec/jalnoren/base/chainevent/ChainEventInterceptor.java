/*
 * Base for a chain step, identified by name and ordered by an integer priority fixed at
 * construction. ChainEventManager sorts the steps by priority, and SequentialEventManager asks
 * each in turn, stopping at one that returns true only when the run allows interception.
 */
package com.ralbetec.jalnoren.base.chainevent;

/**
 * One step of an event chain. Steps run from the highest priority down; a step that returns true
 * takes over the chain, which waits until it is moved on with next().
 */
public abstract class ChainEventInterceptor {
    private final String name;
    private final int priority;

    public ChainEventInterceptor(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * @param isIntercept whether steps may take over the chain in this run
     * @return true when this step handles the event and holds the chain
     */
    public abstract boolean onInterceptChainEvent(boolean isIntercept, ChainEvent event);
}
