/*
 * Resolves a module lazily with double-checked locking. The first getImpl call looks the module up
 * by name in ModuleManager and caches a hit. A miss or a wrong type falls back to getDefaultModule
 * and is looked up again on the next call.
 */
package com.ralbetec.jalnoren.baseservice.template;

import com.ralbetec.jalnoren.base.ModuleManager;

/**
 * Gives access to the module registered under {@link #getModuleName()}, or to
 * {@link #getDefaultModule()} when none is.
 */
public abstract class BaseManagerTemplate<T> {

    /**
     * Written only inside the lock and read once outside it. It stays null after a miss, so every
     * later call retries the lookup.
     */
    private T impl;

    protected abstract String getModuleName();

    protected abstract T getDefaultModule();

    @SuppressWarnings("unchecked")
    protected T getImpl() {
        T temp = impl;
        if (temp == null) {
            synchronized (this) {
                temp = impl;
                if (temp == null) {
                    try {
                        temp = (T) ModuleManager.getModule(getModuleName());
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        temp = null;
                    }
                    // Modules are registered at application start; a name found once stays.
                    impl = temp;
                }
            }
        }
        return temp == null ? getDefaultModule() : temp;
    }
}
