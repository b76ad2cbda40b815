/*
 * Immutable pair of name and payload given to each interceptor of a chain; the one-argument
 * constructor leaves the data null.
 */
package com.ralbetec.jalnoren.base.chainevent;

/**
 * The event passed along a chain of interceptors, with optional data.
 */
public class ChainEvent {
    private final String name;
    private final Object data;

    public ChainEvent(String name) {
        this(name, null);
    }

    public ChainEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }
}
