/*
 * Logs the current call stack under the given config tag. The text is built lazily inside a
 * LogRunnable, and any exception from the logging call is caught and printed.
 */
package com.jalnoren.plugin.adbase.utils;

import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

public class AUtils {
    public static void printStack(String config) {
        try {
            LogUtil.iP(config, "Stack", new LogUtil.LogRunnable() {
                @Override
                public String getMessage() {
                    StackTraceElement stack[] = (new Throwable()).getStackTrace();
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("\n");
                    // Starts at 1 to skip frame 0, which is getMessage itself; each further frame
                    // becomes one line reading "at", the class and the method.
                    for (int i = 1; i <= stack.length - 1; i++) {
                        buffer.append("at ").append(stack[i].getClassName())
                            .append(" ").append(stack[i].getMethodName())
                            .append("\n");
                    }
                    return buffer.toString();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
