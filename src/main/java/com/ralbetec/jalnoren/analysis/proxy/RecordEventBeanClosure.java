/*
 * Around-advice closure that resumes a bean-based event record. Its run method unpacks the
 * captured state as the manager, the AnalyticsDataBean and the join point, in that order, and
 * forwards them to recordEventBeanAround.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unchecked")
public class RecordEventBeanClosure extends AroundClosure {
	public RecordEventBeanClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SharjahAsyncAnalysisManager.recordEventBeanAround((SharjahAsyncAnalysisManager) state[0], (AnalyticsDataBean) state[1], (JoinPoint) state[2]);
		return null;
	}
}
