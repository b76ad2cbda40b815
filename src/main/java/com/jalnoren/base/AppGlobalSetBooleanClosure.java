/*
 * Runs doSetBoolean for the setBoolean intercept, unboxing state[1] with Conversions.booleanValue,
 * and returns null because the intercepted method is void.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalSetBooleanClosure extends AroundClosure {
    public AppGlobalSetBooleanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppGlobal.doSetBoolean((String)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
