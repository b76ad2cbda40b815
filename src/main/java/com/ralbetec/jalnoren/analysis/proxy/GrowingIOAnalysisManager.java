/*
 * Proxies GrowingIO analytics in two ways. The three string recordEvent overloads go straight to
 * RecordEventManager with 5 as the first argument. Each annotated method is split into a public
 * entry and a static aroundBody method. The entry builds an AspectJ JoinPoint from a prepared
 * static part, packs this, its arguments and the join point into a numbered closure, and hands
 * that closure to IPCIntercept's around advice. When the closure runs, its aroundBody forwards to
 * AnalysisHelper's implementation, or does nothing if there is none.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IGrowingIOAnalysis;
import com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Annotated methods are routed through IPCIntercept so they run in the main process.
public class GrowingIOAnalysisManager implements IGrowingIOAnalysis {

    /**
     * There is one static join point part per intercepted method, indexed in the order
     * ajc$preClinit fills them: 0 onTrack(eventId), 1 onTrack(eventId, key, value), 2
     * onTrackWithMap, 3 onEvar, 4 setPeopleVariable, 5 onSetUserId, 6 onClearUserId, 7 setVisitor,
     * 8 recordEvent(bean). Each stays null until that method runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static GrowingIOAnalysisManager instance;

    static {
        // This must run before any intercepted method is called, because each one passes its
        // static part to Factory.makeJP, and an unset field would give it null.
        ajc$preClinit();
        instance = new GrowingIOAnalysisManager();
    }

    private static void ajc$preClinit() {
        // A single Factory, tied to this class and its source file name, builds every signature
        // and static part below.
        Factory factory = new Factory("GrowingIOAnalysisManager.java", GrowingIOAnalysisManager.class);
        // makeMethodSig takes the modifier string ("1" is public), the method name, the declaring
        // type, colon-separated parameter types and names, exception types (empty here) and the
        // return type. A renamed or retyped intercepted method needs its entry here changed to
        // match.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onTrack", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager",
                "java.lang.String", "eventId", "", "void"), 32);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onTrack", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager",
                "java.lang.String:java.lang.String:java.lang.String", "eventId:key:value", "", "void"), 41);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onTrackWithMap",
                "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "java.lang.String:java.util.Map",
                "eventId:map", "", "void"), 50);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onEvar", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager",
                "java.util.Map", "map", "", "void"), 59);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setPeopleVariable",
                "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "java.util.Map", "map", "", "void"), 68);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSetUserId", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager",
                "java.lang.String", "userId", "", "void"), 77);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClearUserId",
                "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager", "", "", "", "void"), 86);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setVisitor", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager",
                "java.util.Map", "map", "", "void"), 95);
        // Index 8 describes only the bean overload of recordEvent; the three string overloads are
        // not intercepted, so they have no static part.
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "recordEvent", "com.ralbetec.jalnoren.analysis.proxy.GrowingIOAnalysisManager",
                "com.ralbetec.jalnoren.base.analytics.AnalyticsDataBean", "analyticsDataBean", "", "void"), 123);
    }

    /**
     * IPCAnnotation names this method by the string "getInstance" as the instance getter, so
     * renaming it means updating every annotation below.
     */
    public static GrowingIOAnalysisManager getInstance() {
        return instance;
    }

    @Override
    public void recordEvent(String eventId) {
        // Not wrapped in a join point or closure, so this overload and the two below reach
        // RecordEventManager directly with 5 as the first argument, where the Firebase manager
        // passes 3.
        RecordEventManager.getInstance().recordEvent(5, eventId);
    }

    @Override
    public void recordEvent(String eventId, String produceLabelValues) {
        RecordEventManager.getInstance().recordEvent(5, eventId, produceLabelValues);
    }

    @Override
    public void recordEvent(String eventId, String param, String value) {
        RecordEventManager.getInstance().recordEvent(5, eventId, param, value);
    }

    /**
     * Looked up on every call rather than cached, so an implementation registered later is picked
     * up. Each aroundBody calls it twice, once for the null check and once for the call.
     */
    private IGrowingIOAnalysis getImpl(){
        return AnalysisHelper.getGrowingIOAnalysis();
    }

    /**
     * Runs when the closure runs. It returns without effect when AnalysisHelper has no GrowingIO
     * implementation and otherwise forwards the event ID. Every aroundBody below has the same
     * shape with its own arguments.
     */
    static final void onTrack_aroundBody0(GrowingIOAnalysisManager manager, String eventId, JoinPoint point) {
        if (manager.getImpl() == null) return;
        manager.getImpl().onTrack(eventId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void onTrack(String eventId) {
        // The join point carries this as both the executing object and the target, plus the
        // argument, described by static part 0.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, eventId);
        // The around advice receives the closure; the implementation is reached only when that
        // closure's run calls the matching aroundBody.
        IPCIntercept intercept = IPCIntercept.aspectOf();
        // The state order must match what the paired closure's run casts, as
        // GrowingIOAnalysisManager$AjcClosure17 shows for recordEvent: manager first, then the
        // arguments, then the join point last. A reordering fails with a ClassCastException.
        Object[] closureArgs = {this, eventId, point};
        // Closure numbers are odd from 1 to 17, and each pairs with the aroundBody numbered one
        // below it. Every method passes the same int, 69648, to linkClosureAndJoinPoint.
        intercept.around(new GrowingIOAnalysisManager$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Takes a raw Map, so the generic type is not checked again before the map reaches
     * onTrackWithMap.
     */
    static final void onTrackWithMap_aroundBody4(GrowingIOAnalysisManager manager, String eventId, Map map,
            JoinPoint point) {
        if (manager.getImpl() == null) return;
        manager.getImpl().onTrackWithMap(eventId, map);
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void onTrackWithMap(String eventId, Map<String, String> map) {
        // Uses the makeJP overload that takes two arguments after this and target, with static
        // part 2 for onTrackWithMap.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, eventId, map);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = {this, eventId, map, point};
        intercept.around(new GrowingIOAnalysisManager$AjcClosure5(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * A null map is passed on unchecked; only a missing implementation stops the call.
     */
    static final void onEvar_aroundBody6(GrowingIOAnalysisManager manager, Map map, JoinPoint point) {
        if (manager.getImpl() == null) return;
        manager.getImpl().onEvar(map);
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void onEvar(Map<String, String> map) {
        // Static part 3 and closure 7 belong to onEvar; keep them paired if methods are added or
        // reordered.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, map);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = {this, map, point};
        intercept.around(new GrowingIOAnalysisManager$AjcClosure7(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards the people-variable map exactly like onEvar, with the same null-implementation
     * guard.
     */
    static final void setPeopleVariable_aroundBody8(GrowingIOAnalysisManager manager, Map map, JoinPoint point) {
        if (manager.getImpl() == null) return;
        manager.getImpl().setPeopleVariable(map);
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void setPeopleVariable(Map<String, String> map) {
        // Static part 4 and closure 9 belong to setPeopleVariable.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, map);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = {this, map, point};
        intercept.around(new GrowingIOAnalysisManager$AjcClosure9(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * A null userId is passed on unchecked; only a missing implementation is guarded.
     */
    static final void onSetUserId_aroundBody10(GrowingIOAnalysisManager manager, String userId, JoinPoint point) {
        if (manager.getImpl() == null) return;
        manager.getImpl().onSetUserId(userId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void onSetUserId(String userId) {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, userId);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = {this, userId, point};
        intercept.around(new GrowingIOAnalysisManager$AjcClosure11(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * There are no arguments besides the manager and the join point, so this closure's state holds
     * just two entries.
     */
    static final void onClearUserId_aroundBody12(GrowingIOAnalysisManager manager, JoinPoint point) {
        if (manager.getImpl() == null) return;
        manager.getImpl().onClearUserId();
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void onClearUserId() {
        // makeJP receives only the static part, this and the target, because onClearUserId has no
        // parameters.
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = {this, point};
        intercept.around(new GrowingIOAnalysisManager$AjcClosure13(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Forwards the visitor map to the implementation, with the same guard as setPeopleVariable.
     */
    static final void setVisitor_aroundBody14(GrowingIOAnalysisManager manager, Map map, JoinPoint point) {
        if (manager.getImpl() == null) return;
        manager.getImpl().setVisitor(map);
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void setVisitor(Map<String, String> map) {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, map);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = {this, map, point};
        intercept.around(new GrowingIOAnalysisManager$AjcClosure15(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * The body for the three-string onTrack sits after the others but keeps index 2, static part 1
     * and closure 3.
     */
    static final void onTrack_aroundBody2(GrowingIOAnalysisManager manager, String eventId, String key, String value,
            JoinPoint point) {
        if (manager.getImpl() == null) return;
        manager.getImpl().onTrack(eventId, key, value);
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void onTrack(String eventId, String key, String value) {
        // With three arguments, makeJP takes them as an explicit Object array, while the one- and
        // two-argument methods above use dedicated overloads.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{eventId, key, value});
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = {this, eventId, key, value, point};
        intercept.around(new GrowingIOAnalysisManager$AjcClosure3(closureArgs).linkClosureAndJoinPoint(69648));
    }

    /**
     * Hands the bean to the implementation's own recordEvent, so this overload reaches the
     * GrowingIO implementation, while the string overloads go to RecordEventManager.
     */
    static final void recordEvent_aroundBody16(GrowingIOAnalysisManager manager, AnalyticsDataBean analyticsDataBean,
            JoinPoint point) {
        if (manager.getImpl() == null) return;
        manager.getImpl().recordEvent(analyticsDataBean);
    }

    @Override
    @IPCAnnotation(instance = "getInstance", processTag = "Main")
    public void recordEvent(AnalyticsDataBean analyticsDataBean) {
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, analyticsDataBean);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] closureArgs = {this, analyticsDataBean, point};
        // Closure 17 casts state[1] to AnalyticsDataBean and state[2] to JoinPoint, which matches
        // this array's order.
        intercept.around(new GrowingIOAnalysisManager$AjcClosure17(closureArgs).linkClosureAndJoinPoint(69648));
    }
}
