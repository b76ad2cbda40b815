/*
 * Runs doSetLong for the setLong intercept, unboxing state[1] with Conversions.longValue, and
 * returns null because the intercepted method is void.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalSetLongClosure extends AroundClosure {
    public AppGlobalSetLongClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppGlobal.doSetLong((String)state[0], Conversions.longValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
