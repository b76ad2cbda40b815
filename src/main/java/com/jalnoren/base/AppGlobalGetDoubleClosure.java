/*
 * Runs doGetDouble for the one-argument getDouble intercept, taking the key from state[0] and the
 * JoinPoint from state[1], and boxes the double result.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalGetDoubleClosure extends AroundClosure {
    public AppGlobalGetDoubleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.doubleObject(AppGlobal.doGetDouble((String)state[0], (JoinPoint)state[1]));
    }
}
