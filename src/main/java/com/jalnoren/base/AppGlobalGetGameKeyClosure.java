/*
 * Runs doGetGameKey for the getGameKey intercept. The state array holds only the JoinPoint, at
 * index 0, because the method takes no arguments.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppGlobalGetGameKeyClosure extends AroundClosure {
    public AppGlobalGetGameKeyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AppGlobal.doGetGameKey((JoinPoint)state[0]);
    }
}
