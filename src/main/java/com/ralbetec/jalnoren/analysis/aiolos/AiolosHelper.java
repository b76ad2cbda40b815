/*
 * Sets up and starts the Aiolos analytics SDK. One of the init overloads must run first: it stores
 * or creates the shared AiolosCustomConfig and registers AiolosModule under aiolosAnalysis.
 * aiolosInit then copies that config, plus the account id saved by
 * AiolosCustomConfig.setAccountId, into an AiolosConfigBuild, starts the SDK and sets hasInit.
 * enable ties later calls such as initDevice to both a completed start and the main process.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.jalnoren.aiolos.Aiolos;
import com.jalnoren.aiolos.AiolosConfigBuild;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;

public class AiolosHelper {

    public static final String TAG = "Aiolos";

    /**
     * Shared with AiolosCustomConfig.setAccountId, which writes under this key; aiolosInit reads
     * it with a default of 0.
     */
    final public static String SP_AIOLOS_ANALYTICS_ACCOUNT = "aiolos_analytics_accountid";

    /**
     * 模块实例
     */
    private static final AiolosModule aiolosModule = new AiolosModule();

    /**
     * 自定义配置
     */
    private static AiolosCustomConfig customConfig;

    /**
     * 是否初始化过了
     */
    private static boolean hasInit = false;

    /**
     * False before aiolosInit finishes and in any process other than the main one, even after a
     * start there.
     */
    public static boolean enable() {
        return hasInit && BBHelper.isMainProcess();
    }

    /**
     * 初始化配置
     */
    public static AiolosCustomConfig init() {
        // Keeps an existing config, so repeated calls, or a call after init(config), return the
        // same object for further chaining.
        if (customConfig == null) {
            customConfig = new AiolosCustomConfig();
        }
        //注册模块
        try {
            // A second registration throws ModuleExistException, which is only printed, so calling
            // init more than once only logs a stack trace.
            ModuleManager.addModule("aiolosAnalysis", aiolosModule);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
        return customConfig;
    }

    /**
     * 初始化配置
     *
     * @param aCustomConfig
     */
    public static void init(AiolosCustomConfig aCustomConfig) {
        // Replaces any config held so far, including one already returned by init().
        customConfig = aCustomConfig;
        //注册模块
        try {
            ModuleManager.addModule("aiolosAnalysis", aiolosModule);
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按自定义配置启动 Aiolos
     */
    public static void aiolosInit() {
        // Precondition: an init overload must have stored a non-null config, or the first field
        // read below throws NullPointerException.
        AiolosConfigBuild aiolo = new AiolosConfigBuild();
        aiolo.setAppKey(customConfig.appKey);
        aiolo.setChannel(customConfig.channel);
        aiolo.setPlatform(customConfig.platform);
        aiolo.setPlatform2(customConfig.platform2);
        aiolo.setProjectID(customConfig.projectId);
        aiolo.setProductID(customConfig.productId);
        aiolo.setLifeCycleFromApp(customConfig.disableLifeCycle);
        aiolo.setAccountId(CommonSpUtil.get().getLong(SP_AIOLOS_ANALYTICS_ACCOUNT, 0L));
        aiolo.setEnableToInit(customConfig.enableToInit);
        aiolo.setEventArgLength(customConfig.eventArgLength);
        aiolo.setDisableAntiDebug(customConfig.disableAntiDebug);
        aiolo.setAllowToCollectAndroidId(customConfig.allowToCollectAndroidId);
        aiolo.setAllowToCollectGoogleAdId(customConfig.allowToCollectGoogleAdId);
        aiolo.setAllowToCollectImei(customConfig.allowToCollectImei);
        aiolo.setAllowToCollectMac(customConfig.allowToCollectMac);
        aiolo.setAllowToCollectSerial(customConfig.allowToCollectSerial);
        aiolo.setDeviceType(customConfig.deviceType);
        aiolo.setDebugABTest(customConfig.debugABTest);
        aiolo.setDebugForRequest(customConfig.isDebugForRequest);
        aiolo.setDebugABTest(customConfig.debugABTest);
        aiolo.setOutsideHeader(customConfig.outsideHeader);
        aiolo.setHandleException(customConfig.isHandleException());
        // Only a positive size is passed on; 0, the default, leaves the SDK's own setting.
        if(customConfig.getClearEventDataSize() > 0){
            aiolo.setClearEventDataSize(customConfig.getClearEventDataSize());
        }


        aiolo.setDebug(customConfig.debug);
        Aiolos.getInstance().startup(aiolo);

        // Set only after startup returns, so if startup throws, enable stays false.
        hasInit = true;

        LogUtil.aiolos().printBorder().json("aiolosInit", aiolo);
    }


    /**
     * 初始化设备信息
     */
    public static void initDevice() {
        // Until aiolosInit has run in the main process this call does nothing, so it may be made
        // early without effect.
        if (!enable()) {
            return;
        }
        Aiolos.getInstance().initDevice();

    }

}
