/*
 * Runs doGetDoubleDefault for the getDouble(key, default) intercept. The key is at state[0], the
 * boxed default at state[1] (unboxed by Conversions.doubleValue) and the JoinPoint at state[2];
 * the result is boxed.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalGetDoubleDefaultClosure extends AroundClosure {
    public AppGlobalGetDoubleDefaultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.doubleObject(AppGlobal.doGetDoubleDefault((String)state[0], Conversions.doubleValue(state[1]), (JoinPoint)state[2]));
    }
}
