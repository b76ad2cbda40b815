/*
 * Holds the arguments of one intercepted onTrack call with a key and value and, when the
 * interceptor lets the call proceed, runs the method's real body with them.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure used by the interceptor to run onTrack's real body; state holds the manager, the event id, key and value and the join point
 * in that order.
 */
public class GrowingIOAnalysisManager$AjcClosure3 extends AroundClosure {
  public GrowingIOAnalysisManager$AjcClosure3(Object[] args) {
      super(args);
  }

  /**
   * The args parameter is ignored and the captured state is used; always returns null.
   */
  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      GrowingIOAnalysisManager.onTrack_aroundBody2((GrowingIOAnalysisManager) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
      return null;
  }
}
