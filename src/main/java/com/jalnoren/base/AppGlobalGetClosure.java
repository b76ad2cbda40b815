/*
 * Runs doGet for the get intercept, with the key at state[0] and the JoinPoint at state[1], and
 * returns the stored object unchanged or null.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppGlobalGetClosure extends AroundClosure {
    public AppGlobalGetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AppGlobal.doGet((String)state[0], (JoinPoint)state[1]);
    }
}
