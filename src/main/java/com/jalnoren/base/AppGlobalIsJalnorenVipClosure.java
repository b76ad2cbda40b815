package com.jalnoren.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * This runs doIsJalnorenVip. State holds only the joinPoint, since the method takes no arguments.
 */
public class AppGlobalIsJalnorenVipClosure extends AroundClosure {
    public AppGlobalIsJalnorenVipClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(AppGlobal.doIsJalnorenVip((JoinPoint)state[0]));
    }
}
