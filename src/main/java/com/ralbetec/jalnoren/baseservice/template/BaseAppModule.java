/*
 * Base class for modules. It keeps the context it was built with and offers empty hooks for
 * AppModuleManager to call, so a subclass overrides only the events it needs. Registration is
 * switched by overriding the protected autoRegister, and code outside reads it through the final
 * isAutoRegister.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.BBModule;

/**
 * An application module: created by {@link com.ralbetec.jalnoren.baseservice.AppModuleManager},
 * registered under {@link #getModuleName()} when {@link #autoRegister()} allows it, and told of
 * the application, SDK, home page, activity and foreground/background events. Every hook is a
 * no-op here; modules override the ones they need.
 */
public abstract class BaseAppModule<T> extends BBModule<T> {

    /**
     * The context given to the constructor, stored as is; protected so subclasses can use it
     * directly.
     */
    protected Context mContext;

    public BaseAppModule(Context context) {
        this.mContext = context;
    }

    /**
     * false keeps the module out of the registry (for example outside the main process).
     */
    protected boolean autoRegister() {
        return true;
    }

    /**
     * For the registry, which lives in another package.
     */
    public final boolean isAutoRegister() {
        // Final, so a subclass can change registration only by overriding autoRegister.
        return autoRegister();
    }

    public void onApplicationCreate() {
    }

    public void initSDK() {
    }

    public void afterSDKInit() {
    }

    public void afterInitModule() {
    }

    public void onAppForeground() {
    }

    public void onAppBackground() {
    }

    public void onProcessForeground() {
    }

    public void onProcessBackground() {
    }

    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onHomePageResume(Activity activity) {
    }

    public void onHomePagePause(Activity activity) {
    }

    public void onHomePageDestroy(Activity activity) {
    }

    public void onHomePageShow(boolean isShow) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public Object moduleImpl() {
        // Returns whatever BBModule's getModuleImpl gives, typed as Object for callers that do not
        // know T.
        return getModuleImpl();
    }
}
