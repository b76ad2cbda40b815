/*
 * Answers route requests for world-side interfaces. startMatchInteface picks a handler by the
 * request's interface name. Each handler reads its parameters, calls into sign, engine, event-bus
 * or pack-manager code, and records a result. setCurScene goes through the IPC interceptor as
 * around advice before it reaches the pack manager. The join-point static part that setCurScene
 * needs is built once, in the static initializer.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.gamecore.bean.GameActionRxBean;
import com.jalnoren.gamecore.bean.WorldActionRxBean;
import com.jalnoren.plugins.pao.AdBasePao;
import com.jalnoren.plugins.pao.SignPao;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.engine.EngineHelper;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.utils.RxBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class WorldRouteTable extends BBRouteTable {
    /**
     * Static part of the execution join point for setCurScene(String, int); setCurScene passes it
     * to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Has to run at class load, or ajc$tjp_0 would still be null when setCurScene builds its
        // join point.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WorldRouteTable.java", WorldRouteTable.class);
        // The modifier string "9" is the Java flag sum for public static; the parameter types and
        // names must match the real setCurScene signature.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "setCurScene",
                        "com.jalnoren.bbmodule.system.route.routetable.WorldRouteTable", "java.lang.String:int",
                        "key:curIndex", "", "void"), 137);
    }

    public WorldRouteTable(String exterface) {
        super(exterface);
    }

    @Override
    protected void startMatchInteface(BBRouteRequest request) {
        // The base class handles the request first, then the switch dispatches on the exact,
        // case-sensitive interface name.
        super.startMatchInteface(request);
        switch (request.interfaceName) {
            case "goSignDetail":
                goSignDetail();
                break;
            case "receiveAward":
                receiveAward();
                break;
            case "showAward":
                showAward();
                break;
            case "exAward":
                exAward();
                break;
            case "checkBanner":
                checkBanner();
                break;
            case "goBack":
                goBack();
                break;
            case "subsClick":
                subsClick();
                break;
            case "setCurScene":
                setCurScene();
                break;
            case "getGameInfo":
                getGameInfo();
                break;
            case "gameStatus":
                gameStatus();
                break;
            // Unmatched names set no result in this class.
            default:
                break;
        }
    }

    /**
     * Passes the url parameter straight to SignPao and reports success without checking any
     * outcome; exAward and goSignDetail follow the same pattern.
     */
    private void showAward() {
        String url = getStringParame("url");
        SignPao.showAward(url);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void exAward() {
        String url = getStringParame("url");
        SignPao.exAward(url);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void receiveAward() {
        SignPao.receiveAward();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void goSignDetail() {
        String url = getStringParame("url");
        SignPao.goSignDetail(url);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void getGameInfo() {
        // The result is the engine's game config as a JSON string, not a success code.
        setResultJsonString(EngineHelper.getGameConfig());
    }


    public void gameStatus() {
        // type falls back to 1 when the request does not carry it.
        int status = getIntegerParame("type", 1);
        new GameActionRxBean();
        EngineHelper.gameStatus(status);
        setResult(BBRouteConstant.getRequestSuccess());
    }


    public void goBack() {
        // Action 1 on the world bus; subscribers to WorldActionRxBean.TAG receive it.
        WorldActionRxBean worldActionRxBean = new WorldActionRxBean();
        worldActionRxBean.action = 1;
        RxBus.get().post(WorldActionRxBean.TAG, worldActionRxBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void subsClick() {
        // The plan name falls back to "unknown" and the plan id to null, so subscribers must
        // accept a null plansID.
        String payPlansName = getStringParame("payPlansName", "unknown");
        String payPlansId = getStringParame("payPlansId", null);
        WorldActionRxBean worldActionRxBean = new WorldActionRxBean();
        // Action 2 tells bus subscribers apart from the goBack event, which uses action 1.
        worldActionRxBean.action = 2;
        worldActionRxBean.plansName = payPlansName;
        worldActionRxBean.plansID = payPlansId;
        RxBus.get().post(WorldActionRxBean.TAG, worldActionRxBean);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void setCurScene() {
        // key falls back to null and curIndex to 0; both are passed on to the intercepted static
        // method.
        String key = getStringParame("key", null);
        int curIndex = getIntegerParame("curIndex", 0);
        setCurScene(key, curIndex);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    // Woven form: the call is routed through the IPC interceptor
    @IPCAnnotation
    public static void setCurScene(String key, int curIndex) {
        // The method is static, so this and target are null; the arguments are key and curIndex
        // boxed to an Integer.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, key, Conversions.intObject(curIndex));
        IPCIntercept intercept = IPCIntercept.aspectOf();
        // The slot order here must match the casts in WorldRouteTable$AjcClosure1.run.
        Object[] state = {key, Conversions.intObject(curIndex), point};
        // The interceptor decides whether the closure runs; only when it proceeds does
        // setCurScene_aroundBody0 reach the pack manager.
        intercept.around(new WorldRouteTable$AjcClosure1(state).linkClosureAndJoinPoint(65536));
    }

    static final void setCurScene_aroundBody0(String key, int curIndex, JoinPoint point) {
        // Actual body of setCurScene: stores the stage key and index in the pack manager; the join
        // point goes unused.
        PackManager.getInstance().setCurStage(key, curIndex);
    }

    private void checkBanner() {
        boolean result;
        // The checks run in order, so a domestic-channel international app gets false even when a
        // banner could load.
        if (ApkUtil.isDomesticChannelInternationalApp()) {
            result = false;
            LogUtil.ad().log("checkBanner:国内渠道非中文");
        } else if (!AdBasePao.Companion.isCanLoadBanner()) {
            result = false;
            LogUtil.ad().log("checkBanner:无广告加载");
        } else {
            result = true;
            LogUtil.ad().log("checkBanner:有广告");
        }
        // Unlike the other handlers, this one reports a plain boolean rather than a success code.
        setResult(result);
    }
}
