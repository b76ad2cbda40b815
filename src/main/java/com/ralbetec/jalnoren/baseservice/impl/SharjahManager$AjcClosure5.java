/*
 * An AspectJ AroundClosure for recordEvent(String, String, String[], Map). run ignores objs, takes
 * the manager, two strings, the array, the map and the JoinPoint from state, calls
 * recordEvent_aroundBody4, and returns null because nothing comes back.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This closure runs the real recordEvent body when IPCIntercept lets the call proceed.
 */
public class SharjahManager$AjcClosure5 extends AroundClosure {
    public SharjahManager$AjcClosure5(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objs) {
        Object[] state = this.state;
        // The indices match the array built in SharjahManager.recordEvent(String, String, String[], Map): this, eventName, eventId, from, extras, then the join point.
        SharjahManager.recordEvent_aroundBody4((SharjahManager) state[0], (String) state[1], (String) state[2], (String[]) state[3], (Map) state[4], (JoinPoint) state[5]);
        return null;
    }
}
