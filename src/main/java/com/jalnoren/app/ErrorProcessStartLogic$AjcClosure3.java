/*
 * The same pattern as the addAct closure, for removeAct: the stored string and join point are
 * unpacked from state. run ignores its own argument array, calls removeAct_aroundBody2 and always
 * returns null.
 */
package com.jalnoren.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This closure runs the real removeAct_aroundBody2 body when IPCIntercept lets the call proceed.
 */
public class ErrorProcessStartLogic$AjcClosure3 extends AroundClosure {
    public ErrorProcessStartLogic$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objs) {
        Object[] state = this.state;
        // The state array is {str, joinPoint}, as built in ErrorProcessStartLogic.
        ErrorProcessStartLogic.removeAct_aroundBody2((String) state[0], (JoinPoint) state[1]);
        return null;
    }
}
