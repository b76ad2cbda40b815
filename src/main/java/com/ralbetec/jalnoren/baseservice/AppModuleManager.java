package com.ralbetec.jalnoren.baseservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBActivityResult;
import com.ralbetec.jalnoren.baseservice.interfaces.IRequestPermissionsResult;
import com.ralbetec.jalnoren.baseservice.manager.PreLoadManager;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the application modules. The Application creates every module class listed in
 * {@link #MODULE_CLASSES}, registers those whose autoRegister() allows it under getModuleName()
 * (in this registry and in {@link ModuleManager}, so every lookup sees the same modules), and this
 * class then carries the application, SDK, home page, activity and foreground events to them.
 */
public class AppModuleManager {

    private static final String TAG = "AppModuleManager";

    /**
     * The application modules of the app, in start order. A module that is not in the build is
     * skipped.
     */
    static final String[] MODULE_CLASSES = {
            "com.jalnoren.plugin.base.PluginBase",
            "com.jalnoren.plugin.config.PluginConfig",
            "com.jalnoren.plugin.remoteconfig.PluginRemoteConfig",
            "com.jalnoren.plugin.sharjah.PluginSharjah",
            "com.jalnoren.plugin.agreement.PluginAgreement",
            "com.jalnoren.plugin.ump.PluginUmp",
            "com.jalnoren.plugin.adbase.PluginAdBase",
            "com.ralbetec.jalnoren.plugin.adunity.PluginAdUnity",
            "com.jalnoren.plugin.googleplaypurchases.PluginGooglePlayPurchases",
            "com.jalnoren.plugin.subscribe.PluginSubscribe",
            "com.jalnoren.plugin.rate.PluginRate",
            "com.jalnoren.plugin.camera.PluginCamera",
            "com.jalnoren.plugin.packmanager.PluginPackManager",
            "com.jalnoren.plugin.cocos2dx.PluginCocos2dx",
            "com.jalnoren.plugin.mainoverseas.PluginMainOverseas",
            "com.jalnoren.plugin.main.PluginMain",
            "com.jalnoren.plugin.account.PluginAccount",
            "com.ralbetec.jalnoren.verify.PluginVerify",
            "com.jalnoren.plugin.parentcenter.PluginParentCenter",
            "com.jalnoren.plugin.rest.PluginRest",
            "com.jalnoren.plugin.timer.PluginTimer",
            "com.jalnoren.plugin.videool.PluginVideoOl",
            "com.jalnoren.plugin.videoview.PluginVideoView",
            "com.ralbetec.jalnoren.ds.DebugSystemModule",
    };

    public interface InitSDKCallback {
        void beforeSDKInit();

        void afterSDKInit();
    }

    private static final AppModuleManager INSTANCE = new AppModuleManager();

    public static AppModuleManager get() {
        return INSTANCE;
    }

    /** Every module created, registered or not. */
    private final List<BaseAppModule<?>> allModules = new ArrayList<>();
    /** Registered modules by name, in start order. */
    private final Map<String, BaseAppModule<?>> modules = new LinkedHashMap<>();
    private final List<InitSDKCallback> initSDKCallbacks = new ArrayList<>();

    private boolean hasCreated = false;
    private boolean isInitingSDK = false;
    private boolean hasInitSDK = false;

    private AppModuleManager() {
    }

    /**
     * Creates and registers the modules, then runs afterInitModule and onApplicationCreate on
     * each. Called once from Application.onCreate.
     */
    public synchronized void onApplicationCreate(Context context) {
        if (hasCreated) {
            return;
        }
        hasCreated = true;
        for (String className : MODULE_CLASSES) {
            BaseAppModule<?> module = createModule(context, className);
            if (module != null) {
                allModules.add(module);
                if (module.isAutoRegister()) {
                    register(module);
                }
            }
        }
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.afterInitModule();
            } catch (Throwable t) {
                Log.e(TAG, "afterInitModule failed in " + module.getModuleName(), t);
            }
        }
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onApplicationCreate();
            } catch (Throwable t) {
                Log.e(TAG, "onApplicationCreate failed in " + module.getModuleName(), t);
            }
        }
    }

    private BaseAppModule<?> createModule(Context context, String className) {
        try {
            Class<?> clazz = Class.forName(className);
            Object instance = clazz.getConstructor(Context.class).newInstance(context);
            if (instance instanceof BaseAppModule) {
                return (BaseAppModule<?>) instance;
            }
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "module not in this build: " + className);
        } catch (Throwable t) {
            Log.e(TAG, "cannot create module " + className, t);
        }
        return null;
    }

    /**
     * Registers a module under its name; a second module with the same name is refused.
     */
    public synchronized boolean register(BaseAppModule<?> module) {
        String name = module.getModuleName();
        if (TextUtils.isEmpty(name) || modules.containsKey(name)) {
            Log.w(TAG, "module not registered: " + name);
            return false;
        }
        try {
            ModuleManager.addModule(name, module);
        } catch (ModuleExistException e) {
            Log.w(TAG, e.getMessage());
            return false;
        }
        modules.put(name, module);
        if (!allModules.contains(module)) {
            allModules.add(module);
        }
        Log.d(TAG, "registered module " + name + ": " + module.desc());
        return true;
    }

    public synchronized List<BaseAppModule<?>> getModules() {
        return new ArrayList<>(modules.values());
    }

    public synchronized BaseAppModule<?> getModule(String name) {
        if (name == null) {
            return null;
        }
        return modules.get(name);
    }

    /**
     * The implementation of the module registered under name, or null.
     */
    public Object getModuleImpl(String name) {
        BaseAppModule<?> module = getModule(name);
        return module == null ? null : module.moduleImpl();
    }

    /**
     * Whether the app holds a module of that name, even one not registered in this process.
     */
    public synchronized boolean containModuleInApp(String name) {
        for (BaseAppModule<?> module : allModules) {
            if (TextUtils.equals(module.getModuleName(), name)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- SDK init

    /**
     * Runs initSDK then afterSDKInit on every registered module, once; later calls do nothing.
     */
    public void initSDK() {
        List<InitSDKCallback> callbacks;
        synchronized (this) {
            if (hasInitSDK || isInitingSDK) {
                return;
            }
            isInitingSDK = true;
            callbacks = new ArrayList<>(initSDKCallbacks);
        }
        for (InitSDKCallback callback : callbacks) {
            callback.beforeSDKInit();
        }
        List<BaseAppModule<?>> list = orderByDependencies(getModules());
        for (BaseAppModule<?> module : list) {
            try {
                module.initSDK();
            } catch (Throwable t) {
                Log.e(TAG, "initSDK failed in " + module.getModuleName(), t);
            }
        }
        for (BaseAppModule<?> module : list) {
            try {
                module.afterSDKInit();
            } catch (Throwable t) {
                Log.e(TAG, "afterSDKInit failed in " + module.getModuleName(), t);
            }
        }
        synchronized (this) {
            hasInitSDK = true;
            isInitingSDK = false;
            callbacks = new ArrayList<>(initSDKCallbacks);
            initSDKCallbacks.clear();
        }
        PreLoadManager.getInstance().startPreLoad();
        for (InitSDKCallback callback : callbacks) {
            callback.afterSDKInit();
        }
    }

    public synchronized boolean hasInitSDK() {
        return hasInitSDK;
    }

    /**
     * The callback is told when initSDK has finished; if it already has, at once.
     */
    public void addInitSDKCallback(InitSDKCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (this) {
            if (!hasInitSDK) {
                initSDKCallbacks.add(callback);
                return;
            }
        }
        callback.afterSDKInit();
    }

    /**
     * A module's listed dependencies start before it.
     */
    private List<BaseAppModule<?>> orderByDependencies(List<BaseAppModule<?>> list) {
        List<BaseAppModule<?>> ordered = new ArrayList<>();
        for (BaseAppModule<?> module : list) {
            addWithDependencies(module, list, ordered, new ArrayList<String>());
        }
        return ordered;
    }

    private void addWithDependencies(BaseAppModule<?> module, List<BaseAppModule<?>> all,
                                     List<BaseAppModule<?>> ordered, List<String> visiting) {
        if (ordered.contains(module) || visiting.contains(module.getModuleName())) {
            return;
        }
        visiting.add(module.getModuleName());
        String[] dependencies = module.listDependencies();
        if (dependencies != null) {
            for (String dependency : dependencies) {
                for (BaseAppModule<?> candidate : all) {
                    if (TextUtils.equals(candidate.getModuleName(), dependency)) {
                        addWithDependencies(candidate, all, ordered, visiting);
                    }
                }
            }
        }
        ordered.add(module);
    }

    // ---------------------------------------------------------------- dispatch

    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onHomePageCreate(activity, savedInstanceState);
            } catch (Throwable t) {
                Log.e(TAG, "onHomePageCreate failed in " + module.getModuleName(), t);
            }
        }
    }

    public void onHomePageResume(Activity activity) {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onHomePageResume(activity);
            } catch (Throwable t) {
                Log.e(TAG, "onHomePageResume failed in " + module.getModuleName(), t);
            }
        }
    }

    public void onHomePagePause(Activity activity) {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onHomePagePause(activity);
            } catch (Throwable t) {
                Log.e(TAG, "onHomePagePause failed in " + module.getModuleName(), t);
            }
        }
    }

    public void onHomePageDestroy(Activity activity) {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onHomePageDestroy(activity);
            } catch (Throwable t) {
                Log.e(TAG, "onHomePageDestroy failed in " + module.getModuleName(), t);
            }
        }
    }

    public void onHomePageShow(boolean isShow) {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onHomePageShow(isShow);
            } catch (Throwable t) {
                Log.e(TAG, "onHomePageShow failed in " + module.getModuleName(), t);
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onActivityResumed(activity);
            } catch (Throwable t) {
                Log.e(TAG, "onActivityResumed failed in " + module.getModuleName(), t);
            }
        }
    }

    public void onActivityPaused(Activity activity) {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onActivityPaused(activity);
            } catch (Throwable t) {
                Log.e(TAG, "onActivityPaused failed in " + module.getModuleName(), t);
            }
        }
    }

    public void onActivityDestroyed(Activity activity) {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onActivityDestroyed(activity);
            } catch (Throwable t) {
                Log.e(TAG, "onActivityDestroyed failed in " + module.getModuleName(), t);
            }
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BaseAppModule<?> module : getModules()) {
            if (module instanceof IBBActivityResult) {
                try {
                    ((IBBActivityResult) module).onActivityResult(activity, requestCode, resultCode, data);
                } catch (Throwable t) {
                    Log.e(TAG, "onActivityResult failed in " + module.getModuleName(), t);
                }
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BaseAppModule<?> module : getModules()) {
            if (module instanceof IRequestPermissionsResult) {
                try {
                    ((IRequestPermissionsResult) module).onRequestPermissionsResult(requestCode, permissions, grantResults);
                } catch (Throwable t) {
                    Log.e(TAG, "onRequestPermissionsResult failed in " + module.getModuleName(), t);
                }
            }
        }
    }

    public void onAppForeground() {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onAppForeground();
            } catch (Throwable t) {
                Log.e(TAG, "onAppForeground failed in " + module.getModuleName(), t);
            }
        }
    }

    public void onAppBackground() {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onAppBackground();
            } catch (Throwable t) {
                Log.e(TAG, "onAppBackground failed in " + module.getModuleName(), t);
            }
        }
    }

    public void onProcessForeground() {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onProcessForeground();
            } catch (Throwable t) {
                Log.e(TAG, "onProcessForeground failed in " + module.getModuleName(), t);
            }
        }
    }

    public void onProcessBackground() {
        for (BaseAppModule<?> module : getModules()) {
            try {
                module.onProcessBackground();
            } catch (Throwable t) {
                Log.e(TAG, "onProcessBackground failed in " + module.getModuleName(), t);
            }
        }
    }
}
