/*
 * Runs doSetInt for the setInt intercept, unboxing state[1] with Conversions.intValue, and returns
 * null because the intercepted method is void.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalSetIntClosure extends AroundClosure {
    public AppGlobalSetIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppGlobal.doSetInt((String)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
