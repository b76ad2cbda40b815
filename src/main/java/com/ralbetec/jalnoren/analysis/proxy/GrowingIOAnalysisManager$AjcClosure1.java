/*
 * Holds the arguments of one intercepted onTrack(eventId) call and, when the interceptor lets the
 * call proceed, runs the method's real body with them.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure used by the interceptor to run onTrack's real body; state holds the manager, the event id and the join point
 * in that order.
 */
public class GrowingIOAnalysisManager$AjcClosure1 extends AroundClosure {
  public GrowingIOAnalysisManager$AjcClosure1(Object[] args) {
      super(args);
  }

  /**
   * The args parameter is ignored and the captured state is used; always returns null.
   */
  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      GrowingIOAnalysisManager.onTrack_aroundBody0((GrowingIOAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
      return null;
  }
}
