/*
 * Around-advice closure for the event that carries a name and a map. Its run method casts the
 * captured state back to manager, String, Map and join point by position, then calls
 * recordEventAround.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unchecked")
public class RecordEventClosure extends AroundClosure {
	public RecordEventClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SharjahAsyncAnalysisManager.recordEventAround((SharjahAsyncAnalysisManager) state[0], (String) state[1], (Map) state[2], (JoinPoint) state[3]);
		return null;
	}
}
