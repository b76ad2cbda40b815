/*
 * Around closure that the IPC interceptor runs for gameCompleted. It forwards the captured state
 * to GameRouteTable.gameCompletedBody and returns null.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GameCompletedClosure extends AroundClosure {
    public GameCompletedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the state captured at construction, not the args parameter. Index 0 must hold the
        // key and index 1 the join point.
        Object[] state = this.state;
        GameRouteTable.gameCompletedBody((String) state[0], (JoinPoint) state[1]);
        return null;
    }
}
