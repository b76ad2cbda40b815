/*
 * Around-advice closure whose run reads the join point from state[0] and calls the body of
 * getUserBeanToStringForIPC.
 */
package com.ralbetec.android.account.base.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IpcHelper$AjcClosure1 extends AroundClosure {
    public IpcHelper$AjcClosure1(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return IpcHelper.getUserBeanToStringForIPC_aroundBody0((JoinPoint) state[0]);
    }
}
