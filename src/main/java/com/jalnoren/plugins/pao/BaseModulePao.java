/*
 * Per-instance facade: getModule prefers a registered module, looked up on every call, over a
 * default that is built on first need and then kept. Subclasses supply the name and the default.
 */
package com.jalnoren.plugins.pao;

/**
 * Facade of one module: the module registered under {@link #getModuleName()}, else the default
 * module this facade creates.
 */
public abstract class BaseModulePao<T> {

    private T defaultModule;

    public abstract String getModuleName();

    protected abstract T createDefaultModule();

    @SuppressWarnings("unchecked")
    public T getPlugin(String name) {
        return (T) BasePao.getPlugin(name);
    }

    public T getModule() {
        T module = getPlugin(getModuleName());
        if (module != null) {
            return module;
        }
        // A null default is not cached, so createDefaultModule runs again on the next call.
        if (defaultModule == null) {
            defaultModule = createDefaultModule();
        }
        return defaultModule;
    }
}
