/*
 * Runs doSetUnLockSwitch for the one-argument setUnLockSwitch intercept. state[0] is the boxed
 * flag and state[1] the JoinPoint, and run returns null.
 */
package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AppGlobalSetUnLockSwitchClosure extends AroundClosure {
    public AppGlobalSetUnLockSwitchClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AppGlobal.doSetUnLockSwitch(Conversions.booleanValue(state[0]), (JoinPoint)state[1]);
        return null;
    }
}
