/*
 * Keeps a process-wide registry of BBModule instances keyed by name and hands out their
 * implementation objects. Registering a duplicate name throws, removing a module releases it, and
 * lookups return null instead of throwing when a name is unknown or the implementation cannot be
 * produced. All map access synchronizes on the map itself, while release() and logging run outside
 * that lock.
 */
package com.ralbetec.jalnoren.base;

import android.util.Log;

import com.ralbetec.android.base.ModuleExistException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registry of the modules of the app and its SDKs, by name. Every module lookup of the app (the
 * application modules as well as the SDK modules) resolves here.
 */
public class ModuleManager {

    private static final String TAG = "ModuleManager";

    /**
     * LinkedHashMap keeps registration order, and the map doubles as the lock object.
     */
    private static final Map<String, BBModule<?>> modules = new LinkedHashMap<>();

    public static void addModule(String name, BBModule<?> module) throws ModuleExistException {
        if (name == null || module == null) {
            // A null name or module is ignored silently, neither registered nor reported.
            return;
        }
        synchronized (modules) {
            // Check and put share one lock, so two callers registering the same name cannot both
            // succeed; the second one throws.
            if (modules.containsKey(name)) {
                throw new ModuleExistException(name);
            }
            modules.put(name, module);
        }
        Log.d(TAG, "addModule " + name + " (" + module.getClass().getName() + ")");
    }

    public static void removeModule(String name) {
        BBModule<?> module;
        synchronized (modules) {
            module = modules.remove(name);
        }
        if (module != null) {
            // release runs outside the lock so module cleanup cannot block other lookups; an
            // unregistered name does nothing.
            module.release();
        }
    }

    public static boolean containModule(String name) {
        synchronized (modules) {
            return modules.containsKey(name);
        }
    }

    public static BBModule<?> getModuleInstance(String name) {
        synchronized (modules) {
            return modules.get(name);
        }
    }

    /**
     * The implementation of the module registered under name, or null.
     */
    public static Object getModule(String name) {
        BBModule<?> module = getModuleInstance(name);
        if (module == null) {
            return null;
        }
        try {
            // Exceptions from the module's getModuleImpl are printed and turned into null.
            return module.impl();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The implementation under name if it is of the given type, else null.
     */
    public static <T> T getModule(String name, Class<T> clazz) {
        Object impl = getModule(name);
        // isInstance is false for null, so an unknown name and a type mismatch both give null.
        if (clazz != null && clazz.isInstance(impl)) {
            return clazz.cast(impl);
        }
        return null;
    }
}
