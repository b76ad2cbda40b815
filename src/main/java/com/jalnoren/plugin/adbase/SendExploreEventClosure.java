/*
 * Around-closure that, when run, calls AdVipTraceManager.sendExploreEventBody with its stored
 * state. It ignores the run arguments and returns null.
 */
package com.jalnoren.plugin.adbase;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendExploreEventClosure extends AroundClosure {
    public SendExploreEventClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            AdVipTraceManager.sendExploreEventBody((String) state[0], (JoinPoint)state[1]);
        }
        return null;
    }
}
