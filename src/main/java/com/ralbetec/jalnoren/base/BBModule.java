/*
 * Abstract unit that ModuleManager holds by name: a subclass supplies its name and its
 * implementation object, and may override the descriptive metadata and release(), which the
 * registry calls when the module is removed.
 */
package com.ralbetec.jalnoren.base;

/**
 * A named unit registered in {@link ModuleManager}; lookups by name return {@link #getModuleImpl()}.
 */
public abstract class BBModule<T> {

    public abstract String getModuleName();

    protected abstract T getModuleImpl();

    public String[] listDependencies() {
        return new String[0];
    }

    public String desc() {
        return null;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return "";
    }

    public void release() {
    }

    /**
     * Lets the registry read the implementation from outside the module's package.
     */
    final T impl() {
        return getModuleImpl();
    }
}
