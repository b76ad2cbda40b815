/*
 * Around-advice closure for the queued event that carries a string array and two long values. Its
 * run method rebuilds the seven arguments from state, unboxing slots 3 and 4, and calls
 * recordEventWithStringsAndTimeAround. It returns null because the target method is void.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("unchecked")
public class RecordEventWithStringsAndTimeClosure extends AroundClosure {
	public RecordEventWithStringsAndTimeClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SharjahAsyncAnalysisManager.recordEventWithStringsAndTimeAround((SharjahAsyncAnalysisManager) state[0], (String) state[1], (String[]) state[2], Conversions.longValue(state[3]), Conversions.longValue(state[4]), (Map) state[5], (JoinPoint) state[6]);
		return null;
	}
}
