/*
 * Runs doSetFloat for the setFloat intercept, unboxing state[1] with Conversions.floatValue, and
 * returns null because the intercepted method is void.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalSetFloatClosure extends AroundClosure {
    public AppGlobalSetFloatClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppGlobal.doSetFloat((String)state[0], Conversions.floatValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
