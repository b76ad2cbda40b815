/*
 * Calls a method of a named class by reflection, even a private one, and gives null on any
 * failure.
 */
package com.ralbetec.android.util;

import java.lang.reflect.Method;

/**
 * Calling methods that are not public API.
 */
public class ReflectUtils {

    /**
     * Calls the named method of the class on the object; null when it cannot be called.
     */
    public static Object invokeMethod(Object target, String className, String methodName,
                                      Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> clazz = Class.forName(className);
            // getDeclaredMethod finds only methods declared by that exact class, not inherited
            // ones. setAccessible lifts the access check.
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable e) {
            // Any Throwable, including one thrown by the called method itself, becomes null, the
            // same answer as a method that returns null.
            return null;
        }
    }
}
