/*
 * Runs doSet for the set intercept, passing state[1] through as an Object with no unboxing, and
 * returns null for the void method.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppGlobalSetClosure extends AroundClosure {
    public AppGlobalSetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppGlobal.doSet((String)state[0], state[1], (JoinPoint)state[2]);
        return null;
    }
}
