/*
 * Runs doGetInt for the one-argument getInt intercept, with the key at state[0] and the JoinPoint
 * at state[1], and boxes the int result.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalGetIntClosure extends AroundClosure {
    public AppGlobalGetIntClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AppGlobal.doGetInt((String)state[0], (JoinPoint)state[1]));
    }
}
