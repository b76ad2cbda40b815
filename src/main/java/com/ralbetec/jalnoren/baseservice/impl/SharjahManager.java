/*
 * Exposes a singleton ISharjah that forwards event-recording calls to whatever implementation
 * getImpl() returns. Each public method packs the receiver, its arguments and a fresh join point
 * into a closure and passes it to the IPCIntercept aspect's around advice. The matching static
 * *_aroundBody method runs only when that closure is run. That body calls the implementation, or
 * does nothing if getImpl() returns null. The static join point descriptors must exist before any
 * call, so the static initializer builds them before creating the instance.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.baseservice.bean.SharjahDataBean;
import com.ralbetec.jalnoren.baseservice.module.ISharjah;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SharjahManager extends BaseManagerTemplate<ISharjah> implements ISharjah {

        /**
         * One descriptor per intercepted public method, built once in ajc$preClinit and reused for
         * every call's join point.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;
        private static JoinPoint.StaticPart ajc$tjp_1;
        private static JoinPoint.StaticPart ajc$tjp_2;
        private static JoinPoint.StaticPart ajc$tjp_3;

        @Override
        protected String getModuleName() {
            return MODULE_NAME;
        }

        private static final SharjahManager INSTANCE;

        static {
            // The descriptors are built first so they are already set before the instance exists
            // and any intercepted method can be called.
            ajc$preClinit();
            INSTANCE = new SharjahManager();
        }

        public static String MODULE_NAME = "BusinessSharjah";

        public static ISharjah getInstance() {
            return INSTANCE;
        }

        @Override
        protected ISharjah getDefaultModule() {
            // No built-in fallback implementation is supplied.
            return null;
        }

        // Original method bodies, run by the AspectJ closures around the IPC intercept.
        static final void recordEvent_aroundBody0(SharjahManager sharjahManager, SharjahDataBean bean, JoinPoint joinPoint) {
            // A null implementation makes the call a silent no-op rather than throwing; the same
            // guard appears in all four bodies.
            if (sharjahManager.getImpl() != null) {
                sharjahManager.getImpl().recordEvent(bean);
            }
        }

        static final void recordEvent_aroundBody2(SharjahManager sharjahManager, String eventName, String eventId, Map extras, JoinPoint joinPoint) {
            if (sharjahManager.getImpl() != null) {
                sharjahManager.getImpl().recordEvent(eventName, eventId, extras);
            }
        }

        static final void recordEvent_aroundBody4(SharjahManager sharjahManager, String eventName, String eventId, String[] from, Map extras, JoinPoint joinPoint) {
            if (sharjahManager.getImpl() != null) {
                sharjahManager.getImpl().recordEvent(eventName, eventId, from, extras);
            }
        }

        static final void recordEventWidthTime_aroundBody6(SharjahManager sharjahManager, String eventName, String eventId, String[] from, long createTime, long playTime, Map extras, JoinPoint joinPoint) {
            if (sharjahManager.getImpl() != null) {
                sharjahManager.getImpl().recordEventWidthTime(eventName, eventId, from, createTime, playTime, extras);
            }
        }

        private static void ajc$preClinit() {
            // Each descriptor records the join point kind and a method signature: modifier flags
            // ("1" is public), method name, declaring type, colon-separated parameter types and
            // names, no exceptions, and the void return type.
            Factory factory = new Factory("SharjahManager.java", SharjahManager.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.baseservice.impl.SharjahManager", "com.ralbetec.jalnoren.baseservice.bean.SharjahDataBean", "bean", "", "void"), 24);
            ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.baseservice.impl.SharjahManager", "java.lang.String:java.lang.String:java.util.Map", "eventName:eventId:extras", "", "void"), 32);
            ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.baseservice.impl.SharjahManager", "java.lang.String:java.lang.String:[Ljava.lang.String;:java.util.Map", "eventName:eventId:from:extras", "", "void"), 40);
            ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "recordEventWidthTime", "com.ralbetec.jalnoren.baseservice.impl.SharjahManager", "java.lang.String:java.lang.String:[Ljava.lang.String;:long:long:java.util.Map", "eventName:eventId:from:createTime:playTime:extras", "", "void"), 48);
        }

        @Override // com.ralbetec.jalnoren.baseservice.module.ISharjah
        @IPCAnnotation(instance = "getInstance")
        public void recordEvent(SharjahDataBean bean) {
            // A single argument is passed to makeJP directly. The state order this, bean, join
            // point must match the casts in the closure's run.
            IPCIntercept.aspectOf().around(new SharjahManager$AjcClosure1(new Object[]{this, bean, Factory.makeJP(ajc$tjp_0, this, this, bean)}).linkClosureAndJoinPoint(69648));
        }

        @Override // com.ralbetec.jalnoren.baseservice.module.ISharjah
        @IPCAnnotation(instance = "getInstance")
        public void recordEvent(String eventName, String eventId, Map<String, String> extras) {
            // With several arguments, makeJP takes them as an Object[] in declaration order, while
            // the closure state lists them individually before the join point.
            IPCIntercept.aspectOf().around(new SharjahManager$AjcClosure3(new Object[]{this, eventName, eventId, extras, Factory.makeJP(ajc$tjp_1, this, this, new Object[]{eventName, eventId, extras})}).linkClosureAndJoinPoint(69648));
        }

        @Override // com.ralbetec.jalnoren.baseservice.module.ISharjah
        @IPCAnnotation(instance = "getInstance")
        public void recordEvent(String eventName, String eventId, String[] from, Map<String, String> extras) {
            IPCIntercept.aspectOf().around(new SharjahManager$AjcClosure5(new Object[]{this, eventName, eventId, from, extras, Factory.makeJP(ajc$tjp_2, this, this, new Object[]{eventName, eventId, from, extras})}).linkClosureAndJoinPoint(69648));
        }

        @Override // com.ralbetec.jalnoren.baseservice.module.ISharjah
        @IPCAnnotation(instance = "getInstance")
        public void recordEventWidthTime(String eventName, String eventId, String[] from, long createTime, long playTime, Map<String, String> extras) {
            // The longs are boxed with Conversions.longObject for both the closure state and the
            // join point arguments. AjcClosure7.run reads state[4] as createTime and state[5] as
            // playTime, so reordering this array would swap them.
            IPCIntercept.aspectOf().around(new SharjahManager$AjcClosure7(new Object[]{this, eventName, eventId, from, Conversions.longObject(createTime), Conversions.longObject(playTime), extras, Factory.makeJP(ajc$tjp_3, this, this, new Object[]{eventName, eventId, from, Conversions.longObject(createTime), Conversions.longObject(playTime), extras})}).linkClosureAndJoinPoint(69648));
        }
}
