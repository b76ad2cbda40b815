/*
 * Around-advice closure for the event that carries two long values. Its run method unboxes slots 2
 * and 3 through Conversions.longValue, so a stored Long of 1500 becomes 1500L, then calls
 * recordEventWithTimeAround.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("unchecked")
public class RecordEventWithTimeClosure extends AroundClosure {
	public RecordEventWithTimeClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SharjahAsyncAnalysisManager.recordEventWithTimeAround((SharjahAsyncAnalysisManager) state[0], (String) state[1], Conversions.longValue(state[2]), Conversions.longValue(state[3]), (Map) state[4], (JoinPoint) state[5]);
		return null;
	}
}
