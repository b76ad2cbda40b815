/*
 * Runs doGetStringDefault for the getString(key, default) intercept, with the key at state[0], the
 * default at state[1] and the JoinPoint at state[2].
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppGlobalGetStringDefaultClosure extends AroundClosure {
    public AppGlobalGetStringDefaultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AppGlobal.doGetStringDefault((String)state[0], (String)state[1], (JoinPoint)state[2]);
    }
}
