/*
 * Registers the global configuration module, which only the main process enables. initSDK runs the
 * base initialization and then registers the config service with AppBusinessHelper. afterSDKInit
 * asks ConfigManager's shared instance to request configuration data.
 */
package com.jalnoren.plugin.config;

import android.content.Context;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.business.AppBusinessHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

public class PluginConfig extends AppModule {

    public PluginConfig(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.Config;
    }

    @Override
    protected Object getModuleImpl() {
        return PluginConfig.this;
    }

    @Override
    protected boolean autoRegister() {
        return BBHelper.isMainProcess();
    }

    @Override
    public String desc() {
        return "全局配置组件";
    }

    @Override
    public void initSDK() {
        // The base initialization completes before the config service is registered.
        super.initSDK();
        /*服务注册*/
        AppBusinessHelper.registerConfig();
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        /*数据请求*/
        ConfigManager.getInstance().requestData();
    }
}
