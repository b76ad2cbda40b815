/*
 * Looks up the debug-system implementation once through ModuleManager under a fixed module name.
 * When the lookup returns nothing or fails, it falls back to IDebugSystem.Default.INSTANCE. The
 * static perform-time calls go to whichever object getImpl returns.
 */
package com.ralbetec.jalnoren.ds.base;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.ds.base.base.IDebugSystem;

public class DebugSystemManager {
    public final static String MODULE_DEBUGSYSTEM = "SDK_DebugSystem";
    private static final String HEAD_SDK = "SDK";
    private static final String MODULE_DIVIDER = "_";


    private static DebugSystemManager manager = new DebugSystemManager();
    //实现类对象
    private IDebugSystem impl;
    //是否已初始化
    private boolean hasInit = false;

    public static IDebugSystem getInstance() {
        return manager.getImpl();
    }

    protected IDebugSystem getDefaultModule() {
        return IDebugSystem.Default.INSTANCE;
    }

    protected IDebugSystem getImpl() {
        // Only the first call runs the lookup. hasInit is set even after an exception, so a failed
        // lookup is never retried and later calls go straight to the fallback.
        if (impl == null && !hasInit) {
            synchronized (this) {
                IDebugSystem temp = impl;
                if(null!=temp){
                    return temp;
                }
                // Any thrown exception is printed and leaves impl null. This includes a
                // ClassCastException from a module of the wrong type.
                try {
                    impl = (IDebugSystem) ModuleManager.getModule(getModuleName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hasInit = true;
            }
        }
        IDebugSystem temp = impl;

        return temp == null ? getDefaultModule() : temp;
    }

    public static void startPerformTime() {
        getInstance().testUtil().startPerformTime();
    }

    /**
     * 展示Perform时间
     *
     * @param msg 信息
     */
    public static void showPerformTime(final String msg) {
        getInstance().testUtil().showPerformTime(msg);
    }

    protected String getModuleName() {
        return MODULE_DEBUGSYSTEM;
    }
}
