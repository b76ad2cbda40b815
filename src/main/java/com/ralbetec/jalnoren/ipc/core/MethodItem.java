/*
 * Describes a reflective call to send across processes and repairs its arguments after a JSON
 * round trip. fix maps each declared type name to a class. Any argument that is not already an
 * instance of that class is re-serialised with Gson into it. An empty instanceName marks a static
 * call, and a non-empty one names the accessor used to reach the instance.
 */
package com.ralbetec.jalnoren.ipc.core;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Arrays;

/**
 * A method call sent between processes: the class, the method, its parameter types and
 * arguments, and for instance methods the static accessor of the singleton.
 */
public class MethodItem {
    private static final Gson GSON = new Gson();

    public String className;
    public String methodName;
    public String[] paramTypes;
    public Object[] args;
    public String instanceName;

    public MethodItem(String className, String methodName, String[] paramTypes, Object[] args) {
        this.className = className;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
        this.args = args;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    /**
     * TextUtils.isEmpty treats both null and an empty name as a static call.
     */
    public boolean isStaticMethod() {
        return TextUtils.isEmpty(instanceName);
    }

    /**
     * After JSON transport the arguments come back as numbers, strings and maps; each is turned
     * back into its declared parameter type.
     */
    public void fix() throws ClassNotFoundException {
        if (args == null || paramTypes == null) {
            return;
        }
        // Stops at the shorter of the two arrays, so any extra arguments or types are left
        // untouched. Null arguments stay null.
        for (int i = 0; i < args.length && i < paramTypes.length; i++) {
            if (args[i] == null) {
                continue;
            }
            Class<?> type = typeOf(paramTypes[i]);
            // For example, an int parameter that arrives as Double 3.0 is not an Integer, so it is
            // rebuilt from the JSON 3.0 into Integer 3.
            if (!type.isInstance(args[i])) {
                args[i] = GSON.fromJson(GSON.toJson(args[i]), type);
            }
        }
    }

    /**
     * Primitive names map to their boxed classes because the args array holds objects. Any other
     * name must be a fully qualified class name, or ClassNotFoundException propagates out of fix.
     */
    private static Class<?> typeOf(String name) throws ClassNotFoundException {
        switch (name) {
            case "int":
                return Integer.class;
            case "long":
                return Long.class;
            case "float":
                return Float.class;
            case "double":
                return Double.class;
            case "short":
                return Short.class;
            case "byte":
                return Byte.class;
            case "char":
                return Character.class;
            case "boolean":
                return Boolean.class;
            default:
                return Class.forName(name);
        }
    }

    @Override
    public String toString() {
        return "MethodItem{" + className + "." + methodName
                + (isStaticMethod() ? "" : " via " + instanceName)
                + ", paramTypes=" + Arrays.toString(paramTypes) + "}";
    }
}
