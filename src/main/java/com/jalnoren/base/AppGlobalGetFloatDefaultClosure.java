/*
 * Runs doGetFloatDefault for the getFloat(key, default) intercept. The key is at state[0], the
 * boxed default at state[1] (unboxed with Conversions.floatValue) and the JoinPoint at state[2].
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalGetFloatDefaultClosure extends AroundClosure {
    public AppGlobalGetFloatDefaultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.floatObject(AppGlobal.doGetFloatDefault((String)state[0], Conversions.floatValue(state[1]), (JoinPoint)state[2]));
    }
}
