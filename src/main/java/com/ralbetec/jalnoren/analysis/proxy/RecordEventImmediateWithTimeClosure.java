/*
 * Around-advice closure for the immediate event that carries two long values. Its run method
 * unboxes the Longs in slots 2 and 3 with Conversions.longValue, because the state array can only
 * hold objects, then calls recordEventImmediateWithTimeAround.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("unchecked")
public class RecordEventImmediateWithTimeClosure extends AroundClosure {
	public RecordEventImmediateWithTimeClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SharjahAsyncAnalysisManager.recordEventImmediateWithTimeAround((SharjahAsyncAnalysisManager) state[0], (String) state[1], Conversions.longValue(state[2]), Conversions.longValue(state[3]), (Map) state[4], (JoinPoint) state[5]);
		return null;
	}
}
