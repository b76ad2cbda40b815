/*
 * Calls static methods, and methods on objects returned by static getters, from class and
 * parameter-type names given as strings. Resolved classes and methods are cached in static maps.
 * invokeStaticMethod checks classInfoMap first; on a miss, invokeStaticMethodNoCache resolves the
 * class and method, stores a ClassInfo and invokes it. Type names go through getClazz, which maps
 * six primitive names itself and loads all others with Class.forName, remembering each result in
 * classMap.
 */
package com.ralbetec.jalnoren.ipc.utils;

import android.text.TextUtils;

import com.jalnoren.utils.MD5;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectCacheManager {

    //缓存类结构
    public static Map<String, ClassInfo> classInfoMap = new HashMap<>();
    //缓存已加载的类
    public static Map<String, Class> classMap = new HashMap<>();

    /**
     * 缓存静态方法调用
     *
     * @param className
     * @param methodName
     * @param classTypeNames
     * @param objects
     * @return
     */
    public static Object invokeStaticMethod(String className, String methodName, String[] classTypeNames, Object[] objects) throws Exception {
        try {
            Object value = null;
            ClassInfo classInfo = classInfoMap.get(className);
            if (classInfo != null) {
                // A method missing from the class's methodMap is looked up with Class.getMethod on
                // the cached class instead.
                Method method = classInfo.getMethod(methodName, classTypeNames);
                if (method == null) {
                    //缓存中找不到方法，就到Class里面找
                    Class[] params = getClasses(classTypeNames);

                    if (params != null && params.length > 0) {
                        method = classInfo.getClazz().getMethod(methodName, params);
                    } else {
                        method = classInfo.getClazz().getMethod(methodName);
                    }
                }
                // A null receiver makes this a static call; objects must match the parameter types
                // in count and order.
                value = method.invoke(null, objects);
            } else {
                value = invokeStaticMethodNoCache(className, methodName, classTypeNames, objects);
            }
            return value;
        } catch (Exception e) {
            // Any failure is printed and the call is repeated through invokeStaticMethodNoCache,
            // which resolves the class and method again.
            e.printStackTrace();
        }
        return invokeStaticMethodNoCache(className, methodName, classTypeNames, objects);
    }

    /**
     * 不缓存，然后新增类
     *
     * @param className
     * @param methodName
     * @param classTypeNames
     * @param objects
     * @return
     * @throws Exception
     */
    private static Object invokeStaticMethodNoCache(String className, String methodName, String[] classTypeNames, Object[] objects) throws Exception {
        try {
            Object value = null;
            Class clazz = getClazz(className);
            Class[] params = getClasses(classTypeNames);

            Method method = null;
            // A null type list, or one that failed to load, selects the no-argument overload.
            if (params != null && params.length > 0) {
                method = clazz.getMethod(methodName, params);
            } else {
                method = clazz.getMethod(methodName);
            }
            // Stores a new ClassInfo for className, holding this method under its name-and-types
            // key and replacing any earlier entry.
            ClassInfo info = new ClassInfo(clazz);
            info.putMethod(methodName, classTypeNames, method);
            classInfoMap.put(className, info);

            value = method.invoke(null, objects);
            return value;
        } catch (Exception e) {
            // Errors are printed and the result is null, the same value a void method returns.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls a method on the singleton returned by the class's static method instanceName.
     */
    public static Object invokeInstanceMethod(String className, String instanceName, String methodName, String[] classTypeNames, Object[] objects) throws Exception {
        // The instance getter is invoked as a no-argument static method through the cache; if it
        // yields null, the call ends with null.
        Object instance = invokeStaticMethod(className, instanceName, new String[0], new Object[0]);
        if (instance == null) {
            return null;
        }
        Class[] params = getClasses(classTypeNames);
        Method method;
        if (params != null && params.length > 0) {
            // The method is looked up on the instance's runtime class, so public methods,
            // including inherited ones, are found; this lookup is not cached.
            method = instance.getClass().getMethod(methodName, params);
        } else {
            method = instance.getClass().getMethod(methodName);
        }
        return method.invoke(instance, objects);
    }

    private static Class[] getClasses(String[] classTypeNames) {
        // Returns null for a null array or when any name fails to load, and callers treat both as
        // no parameters. An empty array gives an empty Class array.
        if (classTypeNames != null) {
            try {
                Class[] params = new Class[classTypeNames.length];
                for (int i = 0; i < params.length; i++) {
                    String name = classTypeNames[i];
                    params[i] = getClazz(name);
                }
                return params;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static Class getClazz(String name) throws Exception {
        // classMap is checked first, so a name is resolved only on its first use. For example,
        // "int" maps to int.class, while "java.lang.Integer" goes through Class.forName.
        Class clazz = classMap.get(name);
        if (clazz == null) {
            if (name.equals("int")) {
                clazz = int.class;
            } else if (name.equals("float")) {
                clazz = float.class;
            } else if (name.equals("long")) {
                clazz = long.class;
            } else if (name.equals("short")) {
                clazz = short.class;
            } else if (name.equals("double")) {
                clazz = double.class;
            } else if (name.equals("boolean")) {
                clazz = boolean.class;
            } else {
                // Class.forName throws ClassNotFoundException for unknown names; nothing is
                // stored, and the exception reaches the caller.
                clazz = Class.forName(name);
            }
            classMap.put(name, clazz);
        }
        return clazz;
    }

    /**
     * 缓存类结构，包含类和方法等
     */
    private static class ClassInfo {

        /**
         * Keys are MD5 hashes of the method name followed by the non-empty type names, as built by
         * getKey.
         */
        Map<String, Method> methodMap = new HashMap<>();
        Class clazz;

        public ClassInfo(Class clazz) {
            this.clazz = clazz;
        }

        public void setClazz(Class clazz) {
            this.clazz = clazz;
        }

        public Class getClazz() {
            return clazz;
        }

        public Method getMethod(String methodName, String[] classTypeNames) {
            return methodMap.get(getKey(methodName, classTypeNames));
        }

        public void putMethod(String methodName, String[] classTypeNames, Method method) {
            methodMap.put(getKey(methodName, classTypeNames), method);
        }

        private String getKey(String methodName, String[] classTypeNames) {
            try {
                StringBuilder builder = new StringBuilder();
                builder.append(methodName);
                // Type names are appended without separators; for example, method m with types int
                // and long builds the text mintlong. A null array throws here, and the catch makes
                // getKey return the empty string.
                for (String str : classTypeNames) {
                    if (!TextUtils.isEmpty(str)) {
                        builder.append(str);
                    }
                }
                String key = builder.toString();
                if (TextUtils.isEmpty(key)) {
                    return "";
                } else {
                    return MD5.MD5Encode(key);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";

        }


    }
}
