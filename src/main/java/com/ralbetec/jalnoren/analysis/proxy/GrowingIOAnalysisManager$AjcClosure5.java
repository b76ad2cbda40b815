/*
 * Holds the arguments of one intercepted onTrackWithMap call and, when the interceptor lets the
 * call proceed, runs the method's real body with the event id and map.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure used by the interceptor to run onTrackWithMap's real body; state holds the manager, the event id and the map and the join point
 * in that order.
 */
public class GrowingIOAnalysisManager$AjcClosure5 extends AroundClosure {
  public GrowingIOAnalysisManager$AjcClosure5(Object[] args) {
      super(args);
  }

  /**
   * The args parameter is ignored and the captured state is used; always returns null.
   */
  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      GrowingIOAnalysisManager.onTrackWithMap_aroundBody4((GrowingIOAnalysisManager) state[0], (String) state[1], (Map) state[2], (JoinPoint) state[3]);
      return null;
  }
}
