/*
 * Watches the app's activities and kills every app process when the last one is destroyed without
 * a prior disable call. enable registers lifecycle callbacks that feed activity.toString() keys
 * into the static activityInfo list through addAct and removeAct. Each of those hands its argument
 * and a prebuilt join point to the IPCIntercept aspect's around advice, while the list logic sits
 * in the aroundBody methods. When a removal empties the list, isEnable decides between a quiet
 * return and a 2000 ms delayed check that ends in exitAllProcess.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ErrorProcessStartLogic {

    private static final String TAG = "ErrorProcessStartLogic";

    static {
        // Runs before the field initializers below, but it only assigns the two join-point fields,
        // which have no initializers of their own and so keep these values.
        initJoinPoints();
    }

    private static boolean isEnable = true;
    /**
     * Keys are activity.toString() strings, one entry per live activity; being static, each
     * process keeps its own copy.
     */
    private static List<String> activityInfo = new ArrayList<>();

    private static void initJoinPoints() {
        Factory factory = new Factory("ErrorProcessStartLogic.java", ErrorProcessStartLogic.class);
        addActPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "addAct", "com.jalnoren.app.ErrorProcessStartLogic", "java.lang.String", "str", "", "void"), 80);
        removeActPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "removeAct", "com.jalnoren.app.ErrorProcessStartLogic", "java.lang.String", "str", "", "void"), 93);
    }

    public static void enable(Application app){
        isEnable = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Created, started and resumed all add the same key; the contains check in
                // addAct_aroundBody0 keeps a single entry, so one destroy removes it.
                addAct(activity.toString());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                addAct(activity.toString());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                addAct(activity.toString());
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeAct(activity.toString());
            }
        });
    }

    public static void disable(){
        // Outside the main process the call is ignored, so isEnable stays true there and an empty
        // list still leads to the delayed kill.
        if(BBHelper.isMainProcess()){
            showLog("设置disable");
            isEnable = false;
        }
    }

    private static JoinPoint.StaticPart addActPoint;

    @IPCAnnotation
    public static void addAct(String str) {
        /**
         * 统一代理处理
         */
        JoinPoint joinPoint = Factory.makeJP(addActPoint, null, null, str);
        IPCIntercept.aspectOf().around(new ErrorProcessStartLogic$AjcClosure1(new Object[]{str, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    static final void addAct_aroundBody0(String str, JoinPoint joinPoint) {
        // Empty or null keys are skipped, since TextUtils.isEmpty covers both, and a key already
        // present is not added twice.
        if(TextUtils.isEmpty(str))return;
        if(activityInfo.contains(str)){
            return;
        }
        showLog("add："+str);
        activityInfo.add(str);
    }

    private static JoinPoint.StaticPart removeActPoint;

    @IPCAnnotation
    public static void removeAct(String str) {
        /**
         * 统一代理处理
         */
        JoinPoint joinPoint = Factory.makeJP(removeActPoint, null, null, str);
        IPCIntercept.aspectOf().around(new ErrorProcessStartLogic$AjcClosure3(new Object[]{str, joinPoint}).linkClosureAndJoinPoint(65536));
    }

    static final void removeAct_aroundBody2(String str, JoinPoint joinPoint) {
        if(TextUtils.isEmpty(str))return;
        showLog("remove："+str);
        activityInfo.remove(str);
        // Only a removal that leaves zero tracked activities reaches the exit decision; removing
        // an unknown key also gets here if the list was already empty.
        if(activityInfo.isEmpty()){
            if(!isEnable){
                showLog("正常退出");
                return;
            }
            // The 2000 ms delay is not cancelled; an activity created meanwhile makes the task
            // return without killing.
            ThreadManager.delay(new Runnable() {
                @Override
                public void run() {
                    if(!activityInfo.isEmpty()){
                        return;
                    }
                    showLog("出现异常");
                    exitAllProcess();
                }
            },2000);
        }
    }

    /**
     * Walks the process list from ActivityManager and kills each entry except the caller, then
     * kills the caller last, since killing itself first would stop the loop before the others are
     * reached.
     */
    static void exitAllProcess(){
        ActivityManager systemService = (ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = systemService.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo info:runningAppProcesses){
            if(info.pid == Process.myPid()){
                continue;
            }
            Process.killProcess(info.pid);
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    static void showLog(String log){
        LogUtil.e(TAG,log);
    }
}
