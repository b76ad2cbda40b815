/*
 * Runs doGetIntDefault for the getInt(key, default) intercept. The key is at state[0], the boxed
 * default at state[1] (unboxed with Conversions.intValue) and the JoinPoint at state[2].
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalGetIntDefaultClosure extends AroundClosure {
    public AppGlobalGetIntDefaultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(AppGlobal.doGetIntDefault((String)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]));
    }
}
