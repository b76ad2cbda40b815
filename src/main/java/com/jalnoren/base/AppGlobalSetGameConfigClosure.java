/*
 * Runs doSetGameConfig for the setGameConfig intercept, with the key at state[0], the config at
 * state[1] and the JoinPoint at state[2]; it returns null.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppGlobalSetGameConfigClosure extends AroundClosure {
    public AppGlobalSetGameConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppGlobal.doSetGameConfig((String)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
