/*
 * A single factory method that turns a store name into a key-value store instance.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * Opens a named key-value store.
 */
public interface IAiolosLocalPersistentFactory {
    IAiolosLocalPersistent create(String name);
}
