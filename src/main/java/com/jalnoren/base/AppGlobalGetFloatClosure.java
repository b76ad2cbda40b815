/*
 * Runs doGetFloat for the one-argument getFloat intercept, taking the key from state[0] and the
 * JoinPoint from state[1], and boxes the float result.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalGetFloatClosure extends AroundClosure {
    public AppGlobalGetFloatClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.floatObject(AppGlobal.doGetFloat((String)state[0], (JoinPoint)state[1]));
    }
}
