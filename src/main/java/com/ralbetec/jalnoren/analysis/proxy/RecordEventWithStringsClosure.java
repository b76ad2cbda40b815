/*
 * Around-advice closure for the event that carries a string array. Its run method restores the
 * manager, String, String[], Map and join point from state by position and passes them to
 * recordEventWithStringsAround.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unchecked")
public class RecordEventWithStringsClosure extends AroundClosure {
	public RecordEventWithStringsClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SharjahAsyncAnalysisManager.recordEventWithStringsAround((SharjahAsyncAnalysisManager) state[0], (String) state[1], (String[]) state[2], (Map) state[3], (JoinPoint) state[4]);
		return null;
	}
}
