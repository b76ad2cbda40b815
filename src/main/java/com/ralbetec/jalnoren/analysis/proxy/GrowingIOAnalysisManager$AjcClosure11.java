/*
 * Holds the arguments of one intercepted onSetUserId call and, when the interceptor lets the call
 * proceed, runs the method's real body with them.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure used by the interceptor to run onSetUserId's real body; state holds the manager, the user id and the join point
 * in that order.
 */
public class GrowingIOAnalysisManager$AjcClosure11 extends AroundClosure {
  public GrowingIOAnalysisManager$AjcClosure11(Object[] args) {
      super(args);
  }

  /**
   * The args parameter is ignored and the captured state is used; always returns null.
   */
  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      GrowingIOAnalysisManager.onSetUserId_aroundBody10((GrowingIOAnalysisManager) state[0], (String) state[1], (JoinPoint) state[2]);
      return null;
  }
}
