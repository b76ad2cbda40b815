/*
 * Around-advice closure for the immediate event that carries a string array. Its run method casts
 * state slots 0 to 4 to manager, String, String[], Map and join point, then calls
 * recordEventImmediateWithStringsAround.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unchecked")
public class RecordEventImmediateWithStringsClosure extends AroundClosure {
	public RecordEventImmediateWithStringsClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SharjahAsyncAnalysisManager.recordEventImmediateWithStringsAround((SharjahAsyncAnalysisManager) state[0], (String) state[1], (String[]) state[2], (Map) state[3], (JoinPoint) state[4]);
		return null;
	}
}
