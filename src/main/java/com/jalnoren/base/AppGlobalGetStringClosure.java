/*
 * Runs doGetString for the one-argument getString intercept, with the key at state[0] and the
 * JoinPoint at state[1], and returns the string or null.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppGlobalGetStringClosure extends AroundClosure {
    public AppGlobalGetStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AppGlobal.doGetString((String)state[0], (JoinPoint)state[1]);
    }
}
