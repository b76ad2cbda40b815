/*
 * Runs doSetDouble for the setDouble intercept, unboxing state[1] with Conversions.doubleValue,
 * and returns null because the intercepted method is void.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalSetDoubleClosure extends AroundClosure {
    public AppGlobalSetDoubleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppGlobal.doSetDouble((String)state[0], Conversions.doubleValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
