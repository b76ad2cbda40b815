/*
 * Holds the around-advice body of BBGraftManager.openGraftMainProcess. run ignores its arguments
 * and passes the JoinPoint stored in state[0] to logOpenGraftMainProcess.
 */
package com.ralbetec.jalnoren.graft;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BBGraftManager$AjcClosure1 extends AroundClosure{
	public BBGraftManager$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		BBGraftManager.logOpenGraftMainProcess((JoinPoint)this.state[0]);
		return null;
	}
}
