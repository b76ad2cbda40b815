/*
 * Gives the app one static entry point for product plug-ins: the static helpers get the active
 * IGraftManager from getInstance and forward each call to it. If no implementation has been
 * registered through setImpl, the built-in instance answers most queries with false, null or 0. In
 * that case the product lookups return null and the open helpers do nothing. openGraftMainProcess
 * goes through the IPCIntercept aspect, which receives a closure that later calls
 * logOpenGraftMainProcess. The static initializer must build the join-point static part before
 * openGraftMainProcess can use it.
 */
package com.ralbetec.jalnoren.graft;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.graft.template.GraftAppInfo;
import com.ralbetec.jalnoren.graft.template.IGraftCommonCallback;
import com.ralbetec.jalnoren.graft.template.IGraftManager;
import com.ralbetec.jalnoren.graft.template.IGraftProductManager;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BBGraftManager implements IGraftManager {

	/**
	 * Builds a JoinPoint from the static part made in initJoinPoints and passes
	 * IPCIntercept.around a closure that wraps it. The logging body runs only if the aspect
	 * invokes that closure; this method does not log by itself.
	 */
	@IPCAnnotation(async = true, processTag = "GraftMain")
	public static void openGraftMainProcess() {
		// 通过 IPCIntercept 切面执行，实际逻辑在 logOpenGraftMainProcess 中
		JoinPoint point = Factory.makeJP(openGraftMainProcessPoint, null, null);
		IPCIntercept intercept = IPCIntercept.aspectOf();
		intercept.around(new BBGraftManager$AjcClosure1(new Object[]{point}).linkClosureAndJoinPoint(65536));
	}
	/**
	 * Reached through BBGraftManager$AjcClosure1.run. The join point argument is not read; only
	 * the current process name from BBHelper is logged.
	 */
	static final void logOpenGraftMainProcess(org.aspectj.lang.JoinPoint thiz) {
		LogUtil.e("BBGraft", "***************** openGraftMainProcess ******************* :"+BBHelper.getProcessName());
	}

	@Override
	public IGraftProductManager getProductManager(String productFlag) {
		return null;
	}

	@Override
	public boolean enable() {
		return false;
	}

	@Override
	public boolean enable(String productFlag) {
		return false;
	}

	@Override
	public void unInstall(String productFlag) {

	}

	@Override
	public boolean isLogin() {
		return false;
	}

	@Override
	public boolean isVip() {
		return false;
	}

	@Override
	public GraftAppInfo getAppInfo() {
		return null;
	}

	@Override
	public boolean isSubscriber() {
		return false;
	}

	@Override
	public void refreshVipState() {

	}

	@Override
	public void addViewToMainPage(String productFlag, RelativeLayout layout) {

	}

	@Override
	public void exit() {

	}

	@Override
	public boolean isMainProcess(String processName) {
		return false;
	}

	@Override
	public boolean isAvailableProcess(String processName) {
		return false;
	}

	@Override
	public void requireTrafficAccessVerify(Activity activity, IGraftCommonCallback<Boolean> callback) {
		// Reports success at once without any check. A null callback is ignored, so that caller
		// gets no result at all.
		if(callback != null){
			callback.onResult(true);
		}
	}

	@Override
	public boolean needTrafficAccessVerify() {
		return false;
	}

	@Override
	public boolean toMemberCenter(String productFlag, Map<String, String> map) {
		return false;
	}

	@Override
	public boolean showMainPageLoadingView(Activity activity) {
		return false;
	}

	@Override
	public Map<String, String> getHeader() {
		return null;
	}

	@Override
	public boolean isDebugApp() {
		return false;
	}

	@Override
	public long getTotalSize(String productFlag) {
		return 0;
	}

	@Override
	public void onApplicationCreate(Application application) {

	}

	/**
	 * Set in initJoinPoints during class initialization and read by every openGraftMainProcess
	 * call.
	 */
	private static JoinPoint.StaticPart openGraftMainProcessPoint;
	/**
	 * The implementation registered through setImpl. While it is null, getInstance falls back to
	 * INSTANCE.
	 */
	private static IGraftManager graftManagerImpl;
	private static final IGraftManager INSTANCE;

	static {
		// Class initialization finishes before any static method runs, so
		// openGraftMainProcessPoint is ready by the first openGraftMainProcess call.
		initJoinPoints();
		INSTANCE = new BBGraftManager();
	}
	private static void initJoinPoints() {
		Factory factory = new Factory("BBGraftManager.java",
				BBGraftManager.class);
		openGraftMainProcessPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
				factory.makeMethodSig("9", "openGraftMainProcess",
						"com.ralbetec.jalnoren.graft.BBGraftManager", "", "", "",
						"void"), 200);
	}

	/**
	 * 返回已设置的插拔管理器实现，未设置时返回默认实例
	 */
	public static IGraftManager getInstance() {
		// The field is read on every call, so a setImpl call at any time redirects all static
		// helpers from then on, and setImpl(null) restores the default instance.
		if(graftManagerImpl!=null){
			return graftManagerImpl;
		}
		return INSTANCE;
	}

	protected static void setImpl(IGraftManager impl){
		graftManagerImpl = impl;
	}

	/**
	 * Example: with no implementation set, getHqyManager asks INSTANCE for "GRAFT_HQY" and gets
	 * null, so openHqy below skips the open call.
	 */
	public static IGraftProductManager getHqyManager(){
		return getInstance().getProductManager("GRAFT_HQY");
	}

	public static IGraftProductManager getMathManager(){
		return getInstance().getProductManager("GRAFT_MATH");
	}

	public static IGraftProductManager getABCManager(){
		return getInstance().getProductManager("GRAFT_ABC");
	}

	public static boolean hqyEnable(){
		return getInstance().enable("GRAFT_HQY");
	}

	public static boolean mathEnable(){
		return getInstance().enable("GRAFT_MATH");
	}

	public static boolean abcEnable(){
		return getInstance().enable("GRAFT_ABC");
	}

	public static void openHqy(Context context, Bundle bundle){
		IGraftProductManager manager = getHqyManager();
		// Null means no registered implementation supplied this product, and the open request is
		// dropped without notice.
		if(manager!=null){
			manager.open(context, bundle);
		}
	}

	public static void openMath(Context context, Bundle bundle){
		IGraftProductManager manager = getMathManager();
		if(manager!=null){
			manager.open(context, bundle);
		}
	}

	public static void openABC(Context context, Bundle bundle){
		IGraftProductManager manager = getABCManager();
		if(manager!=null){
			manager.open(context, bundle);
		}
	}

	/**
	 * General form of the three open helpers, usable for any product flag.
	 */
	public static void open(Context context, String productFlag, Bundle bundle){
		IGraftProductManager manager = getInstance().getProductManager(productFlag);
		if(manager!=null){
			manager.open(context, bundle);
		}
	}

	public static boolean isAvailableProcess(){
		// Passes null as the process name, leaving the choice of process to the implementation;
		// the default instance returns false.
		return getInstance().isAvailableProcess(null);
	}
}
