/*
 * Wraps the recordEventWidthTime body in a closure: run ignores its objs argument and unpacks the
 * receiver, arguments and join point captured in state, unboxing the two long timestamps before
 * calling the static body.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SharjahManager$AjcClosure7 extends AroundClosure {
    public SharjahManager$AjcClosure7(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objs) {
        Object[] state = this.state;
        SharjahManager.recordEventWidthTime_aroundBody6((SharjahManager) state[0], (String) state[1], (String) state[2], (String[]) state[3], Conversions.longValue(state[4]), Conversions.longValue(state[5]), (Map) state[6], (JoinPoint) state[7]);
        // The wrapped method is void, so there is no value to return.
        return null;
    }
}
