/*
 * Holds the arguments of one intercepted setPeopleVariable call and, when the interceptor lets the
 * call proceed, runs the method's real body with the captured map.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure used by the interceptor to run setPeopleVariable's real body; state holds the manager, the map and the join point
 * in that order.
 */
public class GrowingIOAnalysisManager$AjcClosure9 extends AroundClosure {
  public GrowingIOAnalysisManager$AjcClosure9(Object[] args) {
      super(args);
  }

  /**
   * The args parameter is ignored and the captured state is used; always returns null.
   */
  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      GrowingIOAnalysisManager.setPeopleVariable_aroundBody8((GrowingIOAnalysisManager) state[0], (Map) state[1], (JoinPoint) state[2]);
      return null;
  }
}
