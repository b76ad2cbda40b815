/*
 * Around-advice closure for recordEvent(AnalyticsDataBean). Its run ignores its parameter and
 * unpacks the state array that recordEvent built, in the order manager, bean, join point. It
 * passes them to recordEvent_aroundBody16 and returns null because that body is void.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GrowingIOAnalysisManager$AjcClosure17 extends AroundClosure {
  public GrowingIOAnalysisManager$AjcClosure17(Object[] args) {
      super(args);
  }

  @Override
  public Object run(Object[] args) {
      Object[] state = this.state;
      GrowingIOAnalysisManager.recordEvent_aroundBody16((GrowingIOAnalysisManager) state[0], (AnalyticsDataBean) state[1], (JoinPoint) state[2]);
      return null;
  }
}
