/*
 * Around-advice closure whose run reads the join point from state[0] and calls the body of
 * getBabyInfoToStringForIPC.
 */
package com.ralbetec.android.account.base.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IpcHelper$AjcClosure3 extends AroundClosure {
    public IpcHelper$AjcClosure3(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        return IpcHelper.getBabyInfoToStringForIPC_aroundBody2((JoinPoint) state[0]);
    }
}
