/*
 * An AspectJ AroundClosure for recordEvent(String, String, Map). run ignores objs, takes the
 * manager, the two strings, the map and the JoinPoint from state, calls recordEvent_aroundBody2,
 * and returns null because nothing comes back.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This closure runs the real recordEvent body when IPCIntercept lets the call proceed.
 */
public class SharjahManager$AjcClosure3 extends AroundClosure {
    public SharjahManager$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objs) {
        Object[] state = this.state;
        // The indices match the array built in SharjahManager.recordEvent(String, String, Map): this, eventName, eventId, extras, then the join point.
        SharjahManager.recordEvent_aroundBody2((SharjahManager) state[0], (String) state[1], (String) state[2], (Map) state[3], (JoinPoint) state[4]);
        return null;
    }
}
