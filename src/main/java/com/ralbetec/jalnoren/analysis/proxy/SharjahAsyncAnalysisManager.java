/*
 * Routes each ISharjahAnalysis call through the IPCIntercept aspect and then onto a background
 * queue. Each public method builds an AspectJ join point from a prebuilt static descriptor. It
 * packs itself, its arguments and that join point into an Object[], wraps the array in the
 * matching closure class and hands the linked join point to the interceptor's around advice. If
 * that closure runs, it calls the static ...Around method, which drops the event when
 * AnalysisHelper has no analysis delegate. Otherwise that method posts a task to
 * MapEventThreadManager that forwards the same arguments to the delegate. The descriptors and the
 * single instance are built once, during class initialization.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.MapEventThreadManager;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.base.interfaces.ISharjahAnalysis;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Sharjah统计
 */
public class SharjahAsyncAnalysisManager implements ISharjahAnalysis {
	/**
	 * There is one join point descriptor per overload, built once and shared by every call.
	 * Factory.makeJP reads these descriptors, so they must be set before any public method runs.
	 */
	private static JoinPoint.StaticPart recordEventPart;
	private static JoinPoint.StaticPart recordEventWithStringsPart;
	private static JoinPoint.StaticPart recordEventImmediatePart;
	private static JoinPoint.StaticPart recordEventImmediateWithStringsPart;
	private static JoinPoint.StaticPart recordEventWithTimePart;
	private static JoinPoint.StaticPart recordEventWithStringsAndTimePart;
	private static JoinPoint.StaticPart recordEventImmediateWithTimePart;
	private static JoinPoint.StaticPart recordEventImmediateWithStringsAndTimePart;
	private static JoinPoint.StaticPart recordEventBeanPart;
	/**
	 * This is the single shared instance returned by getInstance, which is the accessor named in
	 * the instance attribute of each IPCAnnotation.
	 */
	private static SharjahAsyncAnalysisManager INSTANCE;

	static {
		// The descriptors are filled first and the instance is created second. Both steps happen
		// during class initialization, so no caller can obtain the instance before the descriptors
		// exist.
		initStaticParts();
		INSTANCE = new SharjahAsyncAnalysisManager();
	}

	// Join point descriptors handed to the IPC interceptor
	private static void initStaticParts() {
		// The Factory ties every descriptor below to this class and to the given source file name.
		Factory factory = new Factory("SharjahAsyncAnalysisManager.java", SharjahAsyncAnalysisManager.class);
		// makeMethodSig takes, in order: the modifiers ("1" is public), the method name, the
		// declaring type, the colon-separated parameter types, the matching parameter names, the
		// thrown exceptions (none) and the return type. These must match the overload the
		// descriptor stands for.
		recordEventPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "recordEvent",
				"com.ralbetec.jalnoren.analysis.proxy.SharjahAsyncAnalysisManager", "java.lang.String:java.util.Map",
				"s:map", "", "void"), 24);
		// Arrays use the JVM descriptor form, so String[] appears as [Ljava.lang.String; in the
		// type list.
		recordEventWithStringsPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "recordEvent",
				"com.ralbetec.jalnoren.analysis.proxy.SharjahAsyncAnalysisManager",
				"java.lang.String:[Ljava.lang.String;:java.util.Map", "s:strings:map", "", "void"), 37);
		recordEventImmediatePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "recordEventImmediate",
				"com.ralbetec.jalnoren.analysis.proxy.SharjahAsyncAnalysisManager", "java.lang.String:java.util.Map",
				"s:map", "", "void"), 50);
		recordEventImmediateWithStringsPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "recordEventImmediate",
				"com.ralbetec.jalnoren.analysis.proxy.SharjahAsyncAnalysisManager",
				"java.lang.String:[Ljava.lang.String;:java.util.Map", "s:strings:map", "", "void"), 63);
		// The name is spelled recordEventWidthTime to match the method as declared below. Both
		// timed overloads share that name and differ only in their parameter lists.
		recordEventWithTimePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "recordEventWidthTime",
				"com.ralbetec.jalnoren.analysis.proxy.SharjahAsyncAnalysisManager",
				"java.lang.String:long:long:java.util.Map", "s:l:l1:map", "", "void"), 76);
		recordEventWithStringsAndTimePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "recordEventWidthTime",
				"com.ralbetec.jalnoren.analysis.proxy.SharjahAsyncAnalysisManager",
				"java.lang.String:[Ljava.lang.String;:long:long:java.util.Map", "s:strings:l:l1:map", "", "void"), 89);
		recordEventImmediateWithTimePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "recordEventImmediateWidthTime",
				"com.ralbetec.jalnoren.analysis.proxy.SharjahAsyncAnalysisManager",
				"java.lang.String:long:long:java.util.Map", "s:l:l1:map", "", "void"), 102);
		recordEventImmediateWithStringsAndTimePart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "recordEventImmediateWidthTime",
				"com.ralbetec.jalnoren.analysis.proxy.SharjahAsyncAnalysisManager",
				"java.lang.String:[Ljava.lang.String;:long:long:java.util.Map", "s:strings:l:l1:map", "", "void"), 115);
		// This descriptor is for the bean overload. It has a single parameter, so its join point
		// is built with the one-argument form of makeJP.
		recordEventBeanPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "recordEvent",
				"com.ralbetec.jalnoren.analysis.proxy.SharjahAsyncAnalysisManager",
				"com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean", "analyticsDataBean", "", "void"), 129);
	}

	/**
	 * Returns the instance created in the static block. It is non-null once class initialization
	 * has finished.
	 */
	public static SharjahAsyncAnalysisManager getInstance() {
		return INSTANCE;
	}

	@Override
	@IPCAnnotation(processTag = "Main", instance = "getInstance", async = true)
	public void recordEvent(final String s, final Map<String, String> map) {
		// With two arguments, makeJP's two-argument overload applies. This instance serves as both
		// the this object and the target object.
		JoinPoint joinPoint = Factory.makeJP(recordEventPart, this, this, s, map);
		IPCIntercept intercept = IPCIntercept.aspectOf();
		// The slot order must match the casts in RecordEventClosure.run. The join point must sit
		// in the last slot, because linkClosureAndJoinPoint reads it from there.
		Object[] args = {this, s, map, joinPoint};
		// linkClosureAndJoinPoint stores this closure in the join point from the last slot and
		// returns that join point. When the interceptor proceeds, RecordEventClosure.run is
		// called. If the interceptor does not proceed, nothing is queued.
		intercept.around(new RecordEventClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Receives the arguments unpacked by RecordEventClosure. It returns at once, without queuing
	 * anything, while AnalysisHelper has no delegate, so events recorded before a delegate is set
	 * are dropped.
	 */
	static final void recordEventAround(SharjahAsyncAnalysisManager sharjahAsyncAnalysisManager, final String s, final Map map, final JoinPoint joinPoint) {
		if (AnalysisHelper.getSharjahAnalysis() == null) {
			return;
		}
		// The delegate call runs on MapEventThreadManager's thread, so the caller returns without
		// waiting. The task holds the same map object, not a copy, so changes the caller makes
		// before the task runs are seen by the delegate.
		MapEventThreadManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				// The delegate is looked up again when the task runs; the lookup made before
				// posting is not reused.
				AnalysisHelper.getSharjahAnalysis().recordEvent(s, map);
			}
		});
	}

	@Override
	@IPCAnnotation(processTag = "Main", instance = "getInstance", async = true)
	public void recordEvent(final String s, final String[] ss, final Map<String, String> map) {
		// Three arguments exceed makeJP's fixed-arity overloads, so they are passed as an
		// Object[].
		JoinPoint joinPoint = Factory.makeJP(recordEventWithStringsPart, this, this, new Object[]{s, ss, map});
		IPCIntercept intercept = IPCIntercept.aspectOf();
		Object[] args = {this, s, ss, map, joinPoint};
		// The closure state is {this, s, ss, map, joinPoint}, which is the order
		// RecordEventWithStringsClosure casts back.
		intercept.around(new RecordEventWithStringsClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Follows the same check-then-post flow as recordEventAround and also forwards the string
	 * array.
	 */
	static final void recordEventWithStringsAround(SharjahAsyncAnalysisManager sharjahAsyncAnalysisManager, final String s, final String[] ss, final Map map, final JoinPoint joinPoint) {
		if (AnalysisHelper.getSharjahAnalysis() == null) {
			return;
		}
		MapEventThreadManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				AnalysisHelper.getSharjahAnalysis().recordEvent(s, ss, map);
			}
		});
	}


	@Override
	@IPCAnnotation(processTag = "Main", instance = "getInstance", async = true)
	public void recordEventImmediate(final String s, final Map<String, String> map) {
		// The immediate variant is routed and queued exactly like recordEvent. Only the delegate
		// method called at the end differs.
		JoinPoint joinPoint = Factory.makeJP(recordEventImmediatePart, this, this, s, map);
		IPCIntercept intercept = IPCIntercept.aspectOf();
		Object[] args = {this, s, map, joinPoint};
		intercept.around(new RecordEventImmediateClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Same delegate check as the other ...Around methods. The task ends in the delegate's
	 * recordEventImmediate.
	 */
	static final void recordEventImmediateAround(SharjahAsyncAnalysisManager sharjahAsyncAnalysisManager, final String s, final Map map, final JoinPoint joinPoint) {
		if (AnalysisHelper.getSharjahAnalysis() == null) {
			return;
		}

		MapEventThreadManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				AnalysisHelper.getSharjahAnalysis().recordEventImmediate(s, map);
			}
		});
	}

	@Override
	@IPCAnnotation(processTag = "Main", instance = "getInstance", async = true)
	public void recordEventImmediate(final String s, final String[] ss, final Map<String, String> map) {
		// Three arguments again, so they are passed as an Object[]. The descriptor here is the
		// immediate overload that takes strings.
		JoinPoint joinPoint = Factory.makeJP(recordEventImmediateWithStringsPart, this, this, new Object[]{s, ss, map});
		IPCIntercept intercept = IPCIntercept.aspectOf();
		Object[] args = {this, s, ss, map, joinPoint};
		intercept.around(new RecordEventImmediateWithStringsClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Forwards s, ss and map to the delegate's recordEventImmediate on the queue thread, once a
	 * delegate exists.
	 */
	static final void recordEventImmediateWithStringsAround(SharjahAsyncAnalysisManager sharjahAsyncAnalysisManager, final String s, final String[] ss, final Map map, final JoinPoint joinPoint) {
		if (AnalysisHelper.getSharjahAnalysis() == null) {
			return;
		}
		MapEventThreadManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				AnalysisHelper.getSharjahAnalysis().recordEventImmediate(s, ss, map);
			}
		});
	}


	@Override
	@IPCAnnotation(processTag = "Main", instance = "getInstance", async = true)
	public void recordEventWidthTime(final String s, final long l, final long l1, final Map<String, String> map) {
		// Join point arguments are objects, so the two longs are boxed with
		// Conversions.longObject. For example, l = 1500 is stored as a Long of 1500.
		JoinPoint joinPoint = Factory.makeJP(recordEventWithTimePart, this, this,
				new Object[]{s, Conversions.longObject(l), Conversions.longObject(l1), map});
		IPCIntercept intercept = IPCIntercept.aspectOf();
		// The longs are boxed again for the closure state. RecordEventWithTimeClosure unboxes
		// slots 2 and 3, so a stored Long of 1500 reaches recordEventWithTimeAround as 1500L.
		Object[] args = {this, s, Conversions.longObject(l), Conversions.longObject(l1), map, joinPoint};
		intercept.around(new RecordEventWithTimeClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * l and l1 arrive here as primitives again and are captured unchanged by the posted task.
	 */
	static final void recordEventWithTimeAround(SharjahAsyncAnalysisManager sharjahAsyncAnalysisManager, final String s, final long l, final long l1, final Map map, final JoinPoint joinPoint) {
		if (AnalysisHelper.getSharjahAnalysis() == null) {
			return;
		}
		MapEventThreadManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				AnalysisHelper.getSharjahAnalysis().recordEventWidthTime(s, l, l1, map);
			}
		});
	}

	@Override
	@IPCAnnotation(processTag = "Main", instance = "getInstance", async = true)
	public void recordEventWidthTime(final String s, final String[] ss, final long l, final long l1, final Map<String, String> map) {
		// Five arguments, with the two longs boxed so they fit the Object[].
		JoinPoint joinPoint = Factory.makeJP(recordEventWithStringsAndTimePart, this, this,
				new Object[]{s, ss, Conversions.longObject(l), Conversions.longObject(l1), map});
		IPCIntercept intercept = IPCIntercept.aspectOf();
		// There are seven slots, with the longs in slots 3 and 4, matching
		// RecordEventWithStringsAndTimeClosure.
		Object[] args = {this, s, ss, Conversions.longObject(l), Conversions.longObject(l1), map, joinPoint};
		intercept.around(new RecordEventWithStringsAndTimeClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Queues a forward to the delegate's five-argument recordEventWidthTime with the same values,
	 * once a delegate exists.
	 */
	static final void recordEventWithStringsAndTimeAround(SharjahAsyncAnalysisManager sharjahAsyncAnalysisManager, final String s, final String[] ss, final long l, final long l1, final Map map, final JoinPoint joinPoint) {
		if (AnalysisHelper.getSharjahAnalysis() == null) {
			return;
		}
		MapEventThreadManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				AnalysisHelper.getSharjahAnalysis().recordEventWidthTime(s, ss, l, l1, map);
			}
		});
	}

	@Override
	@IPCAnnotation(processTag = "Main", instance = "getInstance", async = true)
	public void recordEventImmediateWidthTime(final String s, final long l, final long l1, final Map<String, String> map) {
		// Same boxing as recordEventWidthTime, but with the immediate descriptor.
		JoinPoint joinPoint = Factory.makeJP(recordEventImmediateWithTimePart, this, this,
				new Object[]{s, Conversions.longObject(l), Conversions.longObject(l1), map});
		IPCIntercept intercept = IPCIntercept.aspectOf();
		Object[] args = {this, s, Conversions.longObject(l), Conversions.longObject(l1), map, joinPoint};
		intercept.around(new RecordEventImmediateWithTimeClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Ends in the delegate's recordEventImmediateWidthTime and is skipped while no delegate is
	 * set.
	 */
	static final void recordEventImmediateWithTimeAround(SharjahAsyncAnalysisManager sharjahAsyncAnalysisManager, final String s, final long l, final long l1, final Map map, final JoinPoint joinPoint) {
		if (AnalysisHelper.getSharjahAnalysis() == null) {
			return;
		}

		MapEventThreadManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				AnalysisHelper.getSharjahAnalysis().recordEventImmediateWidthTime(s, l, l1, map);
			}
		});
	}

	@Override
	@IPCAnnotation(processTag = "Main", instance = "getInstance", async = true)
	public void recordEventImmediateWidthTime(final String s, final String[] ss, final long l, final long l1, final Map<String, String> map) {
		// Boxes the longs for the join point of the immediate overload that takes strings and
		// time.
		JoinPoint joinPoint = Factory.makeJP(recordEventImmediateWithStringsAndTimePart, this, this,
				new Object[]{s, ss, Conversions.longObject(l), Conversions.longObject(l1), map});
		IPCIntercept intercept = IPCIntercept.aspectOf();
		Object[] args = {this, s, ss, Conversions.longObject(l), Conversions.longObject(l1), map, joinPoint};
		intercept.around(new RecordEventImmediateWithStringsAndTimeClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Forwards all five values to the delegate's five-argument recordEventImmediateWidthTime on
	 * the queue thread.
	 */
	static final void recordEventImmediateWithStringsAndTimeAround(SharjahAsyncAnalysisManager sharjahAsyncAnalysisManager, final String s, final String[] ss, final long l, final long l1, final Map map, final JoinPoint joinPoint) {
		if (AnalysisHelper.getSharjahAnalysis() == null) {
			return;
		}

		MapEventThreadManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				AnalysisHelper.getSharjahAnalysis().recordEventImmediateWidthTime(s, ss, l, l1, map);
			}
		});
	}

	@Override
	@IPCAnnotation(processTag = "Main", instance = "getInstance", async = true)
	public void recordEvent(final AnalyticsDataBean analyticsDataBean) {
		// A single argument, so the one-argument makeJP overload is used.
		JoinPoint joinPoint = Factory.makeJP(recordEventBeanPart, this, this, analyticsDataBean);
		IPCIntercept intercept = IPCIntercept.aspectOf();
		// The join point stays in the last slot, after the bean, so that linkClosureAndJoinPoint
		// can find it.
		Object[] args = {this, analyticsDataBean, joinPoint};
		intercept.around(new RecordEventBeanClosure(args).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Passes the whole AnalyticsDataBean to the delegate's bean overload on the queue thread, or
	 * drops it while no delegate is set.
	 */
	static final void recordEventBeanAround(SharjahAsyncAnalysisManager sharjahAsyncAnalysisManager, final AnalyticsDataBean analyticsDataBean, final JoinPoint joinPoint) {
		if (AnalysisHelper.getSharjahAnalysis() == null) {
			return;
		}
		MapEventThreadManager.getInstance().post(new Runnable() {
			@Override
			public void run() {
				AnalysisHelper.getSharjahAnalysis().recordEvent(analyticsDataBean);
			}
		});
	}

}
