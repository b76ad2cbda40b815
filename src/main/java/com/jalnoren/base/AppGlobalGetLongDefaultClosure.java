/*
 * Runs doGetLongDefault for the getLong(key, default) intercept. The key is at state[0], the boxed
 * default at state[1] (unboxed with Conversions.longValue) and the JoinPoint at state[2].
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalGetLongDefaultClosure extends AroundClosure {
    public AppGlobalGetLongDefaultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.longObject(AppGlobal.doGetLongDefault((String)state[0], Conversions.longValue(state[1]), (JoinPoint)state[2]));
    }
}
