/*
 * Declares a method annotation that is kept at run time, so an interceptor can read it by
 * reflection.
 */
package com.ralbetec.android.ipc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that runs in the process named by {@link #processTag()}: called from another
 * process, the call is sent there (IPCIntercept). Instance methods name the static accessor of
 * their singleton in {@link #instance()}; {@link #async()} calls return at once without a result.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IPCAnnotation {

    String processTag() default "";

    String instance() default "";

    /**
     * False by default, so a call waits for its result unless it is marked otherwise.
     */
    boolean async() default false;
}
