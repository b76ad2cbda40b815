/*
 * Around-advice closure for the immediate event that carries a string array and two long values.
 * Its run method unpacks seven state slots and calls recordEventImmediateWithStringsAndTimeAround.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("unchecked")
public class RecordEventImmediateWithStringsAndTimeClosure extends AroundClosure {
	public RecordEventImmediateWithStringsAndTimeClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots 3 and 4 hold boxed Longs, so Conversions.longValue turns them back into
		// primitives. The slot order here must mirror the args array built by the manager.
		SharjahAsyncAnalysisManager.recordEventImmediateWithStringsAndTimeAround((SharjahAsyncAnalysisManager) state[0], (String) state[1], (String[]) state[2], Conversions.longValue(state[3]), Conversions.longValue(state[4]), (Map) state[5], (JoinPoint) state[6]);
		return null;
	}
}
