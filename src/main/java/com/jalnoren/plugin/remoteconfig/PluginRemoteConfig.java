/*
 * Registers as the app module for remote configuration and offers typed value getters that
 * delegate to the RemoteConfigManager singleton. In the main process, initSDK initialises the
 * manager, starts a fetch and installs a listener. That listener forwards each fetch outcome to
 * every callback held in callbackMap, which is keyed by caller-chosen strings. Callbacks added
 * after a successful fetch are told true right away, so late subscribers do not wait for a fetch
 * that has already finished.
 */
package com.jalnoren.plugin.remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.plugins.interfaces.IFireBaseRemoteConfig;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：FirebaseRemoteConfig 配置管理组件
 */
public class PluginRemoteConfig extends AppModule<IFireBaseRemoteConfig>
        implements IFireBaseRemoteConfig {

    /**
     * Created lazily on the first add, so it stays null until then, and both removal and dispatch
     * skip a null map. Adding a second callback under the same key replaces the earlier one.
     */
    Map<String, FirebaseRemoteConfigCallback> callbackMap;

    public PluginRemoteConfig(Context context) {
        super(context);
    }

    @Override
    public void addRemoteConfigCallback(String key, FirebaseRemoteConfigCallback callback) {
        // Empty keys and null callbacks are ignored without any error.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (callback == null) {
            return;
        }
        if (callbackMap == null) {
            callbackMap = new HashMap<>();
        }
        callbackMap.put(key, callback);
        // When a fetch has already succeeded, the dispatch in initSDK has already happened, so
        // this callback is run once with true through ThreadManager. It also stays in the map for
        // any later dispatch.
        boolean fetched = RemoteConfigManager.getInstance().isFetched();
        if (fetched) {
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    callback.onCallback(true);
                }
            });
        }
    }

    @Override
    protected boolean autoRegister() {
        // Returns BBHelper's main-process check as this module's auto-register answer.
        return BBHelper.isMainProcess();
    }

    @Override
    public Boolean getBooleanConfig(String key) {
        // Returns null while the manager is not initialised, for example outside the main process,
        // where initSDK skips initConfig; the other getters behave the same way.
        return RemoteConfigManager.getInstance().getBoolean(key);
    }

    @Override
    public Double getDoubleConfig(String key) {
        return RemoteConfigManager.getInstance().getDouble(key);
    }

    @Override
    public Long getLongConfig(String key) {
        return RemoteConfigManager.getInstance().getLong(key);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.RemoteConfig;
    }

    @Override
    public String getStringConfig(String key) {
        return RemoteConfigManager.getInstance().getString(key);
    }

    @Override
    public void initSDK() {
        super.initSDK();
        try {
            // Only the main process initialises and fetches, so in any other process the manager
            // stays uninitialised and the getters return null.
            boolean isMainProcess = App.get().isMainProcess();
            if (isMainProcess) {
                RemoteConfigManager.getInstance().initConfig();
                RemoteConfigManager.getInstance().fetchAndActivate();
                // The listener is set after the fetch has started. setListener calls it at once if
                // the fetch already succeeded, which covers a fetch that finishes before this line
                // runs.
                RemoteConfigManager.getInstance().setListener(new RemoteConfigListener() {
                    @Override
                    public void onFetched(final boolean success) {
                        ThreadManager.run(new Runnable() {
                            @Override
                            public void run() {
                                if (callbackMap != null && callbackMap.size() > 0) {
                                    for (FirebaseRemoteConfigCallback item : callbackMap.values()) {
                                        // Each callback is guarded on its own, so an exception
                                        // from one is printed and the remaining callbacks still
                                        // run.
                                        try {
                                            item.onCallback(success);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }

        } catch (Exception e) {
            // Any exception during setup is printed and swallowed, so module initialisation
            // carries on without remote config.
            e.printStackTrace();
        }
    }

    @Override
    public void removeRemoteConfigCallback(String key) {
        // Empty keys, and removal before any callback was ever added, are no-ops.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (callbackMap == null) {
            return;
        }
        callbackMap.remove(key);
    }

    @Override
    public String desc() {
        return "Firebase RemoteConfig 组件";
    }

    @Override
    protected IFireBaseRemoteConfig getModuleImpl() {
        // The module serves as its own IFireBaseRemoteConfig implementation.
        return this;
    }
}
