/*
 * An AspectJ AroundClosure for the one-argument recordEvent. Its state array holds the
 * SharjahManager, the SharjahDataBean and the JoinPoint; run ignores its objs argument, casts
 * these back and calls recordEvent_aroundBody0, and returns null because that method returns
 * nothing.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import com.ralbetec.jalnoren.baseservice.bean.SharjahDataBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This closure runs the real recordEvent body when IPCIntercept lets the call proceed.
 */
public class SharjahManager$AjcClosure1 extends AroundClosure {
    public SharjahManager$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objs) {
        Object[] state = this.state;
        // The indices match the array built in SharjahManager.recordEvent(SharjahDataBean): this, bean, then the join point.
        SharjahManager.recordEvent_aroundBody0((SharjahManager) state[0], (SharjahDataBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
