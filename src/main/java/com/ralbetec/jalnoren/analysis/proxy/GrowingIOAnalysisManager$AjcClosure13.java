/*
 * Holds the arguments of one intercepted onClearUserId call and, when the interceptor lets the
 * call proceed, runs the method's real body with them.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure used by the interceptor to run onClearUserId's real body; state holds the manager and the join point
 * in that order.
 */
public class GrowingIOAnalysisManager$AjcClosure13 extends AroundClosure {
  public GrowingIOAnalysisManager$AjcClosure13(Object[] args) {
      super(args);
  }

  /**
   * The args parameter is ignored and the captured state is used; always returns null.
   */
  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      GrowingIOAnalysisManager.onClearUserId_aroundBody12((GrowingIOAnalysisManager) state[0], (JoinPoint) state[1]);
      return null;
  }
}
