/*
 * Registers the Cocos2dx engine as an app module that only the game processes enable. The module
 * serves as its own implementation. afterInitModule configures BBCocos2dxConfig with the app
 * channel and debug flag, and initSDK runs the base initialization before starting the engine
 * through initCocos2dx.
 */
package com.jalnoren.plugin.cocos2dx;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxConfig;

public class PluginCocos2dx extends AppModule {

    public PluginCocos2dx(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.Cocos2dx;
    }

    @Override
    protected Object getModuleImpl() {
        return PluginCocos2dx.this;
    }

    @Override
    protected boolean autoRegister() {

        // Process names must match exactly; for a package com.x, this is true for com.x:world_game
        // or com.x:world_game_sub but false for com.x or com.x:other.
        return TextUtils.equals(BBHelper.getProcessName(), BBHelper.getPackageName() + ":world_game") || TextUtils.equals(BBHelper.getProcessName(), BBHelper.getPackageName() + ":world_game_sub");
    }

    @Override
    public String desc() {
        return "Cocos2dx引擎组件";
    }

    @Override
    public void afterInitModule() {
        BBCocos2dxConfig.init(BBAppHelper.getChannel(), BBHelper.isDebugApp());
    }

    @Override
    public void initSDK() {
        super.initSDK();
        BBCocos2dxConfig.initCocos2dx();
    }
}
