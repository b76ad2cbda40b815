/*
 * Runs doGetGameConfig for the getGameConfig intercept. The state array holds only the JoinPoint,
 * at index 0, because the method takes no arguments.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppGlobalGetGameConfigClosure extends AroundClosure {
    public AppGlobalGetGameConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AppGlobal.doGetGameConfig((JoinPoint)state[0]);
    }
}
