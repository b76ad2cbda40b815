/*
 * Around-advice closure for the immediate event that carries a name and a map. Its run method
 * reads the four state slots in the order the manager packed them and passes them to
 * recordEventImmediateAround.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("unchecked")
public class RecordEventImmediateClosure extends AroundClosure {
	public RecordEventImmediateClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SharjahAsyncAnalysisManager.recordEventImmediateAround((SharjahAsyncAnalysisManager) state[0], (String) state[1], (Map) state[2], (JoinPoint) state[3]);
		return null;
	}
}
