/*
 * Runs doGetLong for the one-argument getLong intercept, taking the key from state[0] and the
 * JoinPoint from state[1], and boxes the long result.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalGetLongClosure extends AroundClosure {
    public AppGlobalGetLongClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.longObject(AppGlobal.doGetLong((String)state[0], (JoinPoint)state[1]));
    }
}
