/*
 * Offers two static getters for JSON strings kept in SpUtil under "login_user_data" and
 * "baby_info_data", each read with an empty string as the default. Neither public getter reads
 * storage itself. Each builds a JoinPoint from its static part, wraps it in a closure and passes
 * that to IPCIntercept's around advice, returning whatever the advice returns, cast to String. The
 * closure's run is what reaches the matching aroundBody method.
 */
package com.ralbetec.android.account.base.util;

import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * ipc用户数据
 * @describe 供多进程进行使用，不要再进行使用
 */
public class IpcHelper {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Class initialisation fills both static parts here, so they are set before either getter
        // builds a join point from them.
        ajc$preClinit();
    }

    // 织入时生成的连接点静态信息
    private static void ajc$preClinit() {
        Factory factory = new Factory("IpcHelper.java", IpcHelper.class);
        // The signature text names the method and its String return type; ajc$tjp_0 describes
        // getUserBeanToStringForIPC and ajc$tjp_1 getBabyInfoToStringForIPC.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getUserBeanToStringForIPC",
                "com.ralbetec.android.account.base.util.IpcHelper", "", "", "", "java.lang.String"), 21);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "getBabyInfoToStringForIPC",
                "com.ralbetec.android.account.base.util.IpcHelper", "", "", "", "java.lang.String"), 26);
    }

    /**
     * 获取ipc 存储的用户信息（json 字符串）
     */
    @IPCAnnotation
    public static String getUserBeanToStringForIPC() {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] state = {point};
        // The cast expects the advice to return a String or null; any other object would throw
        // ClassCastException here.
        return (String) intercept.around(new IpcHelper$AjcClosure1(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Reached through IpcHelper$AjcClosure1.run rather than called directly by the getter; the
     * join point argument is not used.
     */
    static final String getUserBeanToStringForIPC_aroundBody0(JoinPoint point) {
        return SpUtil.getInstance().get("login_user_data", "");
    }

    /**
     * 获取ipc 存储的宝宝信息（json 字符串）
     */
    @IPCAnnotation
    public static String getBabyInfoToStringForIPC() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, null, null);
        IPCIntercept intercept = IPCIntercept.aspectOf();
        Object[] state = {point};
        return (String) intercept.around(new IpcHelper$AjcClosure3(state).linkClosureAndJoinPoint(65536));
    }

    /**
     * Reached through IpcHelper$AjcClosure3.run; like the user-data body, it ignores its join
     * point.
     */
    static final String getBabyInfoToStringForIPC_aroundBody2(JoinPoint point) {
        return SpUtil.getInstance().get("baby_info_data", "");
    }
}
