/*
 * Runs doSetString for the setString intercept, with the key at state[0], the value at state[1]
 * and the JoinPoint at state[2]; it returns null.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AppGlobalSetStringClosure extends AroundClosure {
    public AppGlobalSetStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppGlobal.doSetString((String)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
