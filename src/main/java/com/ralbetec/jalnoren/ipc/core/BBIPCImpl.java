/*
 * Runs method calls described in ContentValues from another process. insert reads a JSON
 * MethodItem, dealMethod calls fix on it and catches failures, and reflectMethod invokes it
 * through ReflectCacheManager only after isIPCMethod finds a declared method with the same name,
 * an IPCAnnotation and matching parameter types. Synchronous calls return the JSON-encoded result
 * wrapped in a Uri. Asynchronous calls run on another thread and return null.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.utils.ReflectCacheManager;

import java.lang.reflect.Method;

public class BBIPCImpl implements IPCInterface {
    /**
     * A single eagerly created instance serves every caller and holds no per-call state.
     */
    private static final BBIPCImpl instance = new BBIPCImpl();

    public static BBIPCImpl getInstance() {
        return instance;
    }

    @Override
    public Uri insert(Context context, ContentValues values) {
        if (values == null) {
            return null;
        }
        try {
            String uri = values.getAsString(BBIPCHelper.KEY_URI);
            final String json = values.getAsString(BBIPCHelper.KEY_IPC);
            // getAsBoolean yields a Boolean, so a missing KEY_ASYNC makes the unboxing throw, and
            // the catch below turns that into a null result.
            boolean isAsync = values.getAsBoolean(BBIPCHelper.KEY_ASYNC);
            if (isAsync) {
                IPCHelper.runInThread(new Runnable() {
                    @Override
                    public void run() {
                        MethodItem methodItem = IPCHelper.fromJson(json, MethodItem.class);
                        dealMethod(methodItem);
                    }
                });
                // The asynchronous result is discarded, so the caller always receives null here.
                return null;
            } else {
                MethodItem methodItem = IPCHelper.fromJson(json, MethodItem.class);
                Object result = dealMethod(methodItem);
                String resultJson = IPCHelper.toJson(result);
                return IPCUtil.getCommonResultUri(uri, resultJson);
            }
        } catch (Throwable e) {
            return null;
        }
    }

    private Object dealMethod(MethodItem item) {
        if (item == null) {
            return null;
        }
        try {
            // fix runs before the annotation check, so the check sees the item as fix leaves it.
            item.fix();
            return reflectMethod(item);
        } catch (Throwable e) {
            IPCHelper.log(BBIPCHelper.TAG, "反射异常 ：" + item.toString() + "\nmsg:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    private Object reflectMethod(MethodItem item) {
        if (item == null) {
            return null;
        }
        if (!isIPCMethod(item)) {
            IPCHelper.log(BBIPCHelper.TAG, "非IPC方法，不执行：" + item.toString());
            return null;
        }
        try {
            if (item.isStaticMethod()) {
                return ReflectCacheManager.invokeStaticMethod(item.className, item.methodName, item.paramTypes, item.args);
            } else {
                return ReflectCacheManager.invokeInstanceMethod(item.className, item.instanceName, item.methodName, item.paramTypes, item.args);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isIPCMethod(MethodItem item) {
        if (item.className == null || item.methodName == null) {
            return false;
        }
        try {
            // Passing false loads the class without running its static initializers just to
            // inspect its methods.
            Class<?> clazz = Class.forName(item.className, false, BBIPCImpl.class.getClassLoader());
            for (Method method : clazz.getDeclaredMethods()) {
                // Only methods declared on the class itself are scanned, so an unannotated
                // overload with the same name does not match.
                if (item.methodName.equals(method.getName()) && method.getAnnotation(IPCAnnotation.class) != null
                        && sameParamTypes(method, item.paramTypes)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean sameParamTypes(Method method, Object paramTypes) {
        Class<?>[] types = method.getParameterTypes();
        // A value that is not an Object[], such as null, counts as no parameters and matches only
        // no-argument methods.
        Object[] given = paramTypes instanceof Object[] ? (Object[]) paramTypes : new Object[0];
        if (types.length != given.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Object p = given[i];
            // An entry may be a Class compared by identity or text compared with both name forms,
            // so an int parameter matches "int", and a String[] parameter matches
            // "java.lang.String[]" or "[Ljava.lang.String;".
            if (p instanceof Class) {
                if (types[i] != p) {
                    return false;
                }
            } else if (p == null || !(p.toString().equals(types[i].getName()) || p.toString().equals(types[i].getCanonicalName()))) {
                return false;
            }
        }
        return true;
    }
}
