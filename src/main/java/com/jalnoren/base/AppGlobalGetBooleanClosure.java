/*
 * Runs doGetBoolean for the getBoolean intercept, reading the key from state[0] and the JoinPoint
 * from state[1], and boxes the boolean result as an Object.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalGetBooleanClosure extends AroundClosure {
    public AppGlobalGetBooleanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(AppGlobal.doGetBoolean((String)state[0], (JoinPoint)state[1]));
    }
}
