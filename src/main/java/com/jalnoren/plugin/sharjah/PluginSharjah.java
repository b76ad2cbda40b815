/*
 * Registers the analytics module with the app's module framework and configures it when the SDK
 * initializes. autoRegister keeps the module out on API 23 OPPO devices and in any process other
 * than the main one. initSDK builds a config from meta-data, the channel and the debug flag, sets
 * the project and product ids, and initializes the module through BBAnalysis. It then installs a
 * fetcher that supplies session and device info from AiolosAnalysisManager. SharjahInitHelper.init
 * runs at the end even if that setup threw.
 */
package com.jalnoren.plugin.sharjah;

import android.content.Context;
import android.os.Build;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.utils.ChannelUtil;
import com.jalnoren.utils.deviceutils.DeviceUtil;
import com.ralbetec.android.analysis.BBAnalysis;
import com.ralbetec.android.analysis.bean.AnalysisModuleInfo;
import com.ralbetec.android.analysis.helper.EventAssistHelper;
import com.ralbetec.android.analysis.interfaces.IAiolosParamFetcher;
import com.ralbetec.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.ralbetec.android.analysis.sharjah.util.SharjahProjectHelper;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.sharjah.SharjahInitHelper;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Description:Sharjah插件注册类
 */
public class PluginSharjah extends AppModule {

    public PluginSharjah(Context context) {
        super(context);
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
    }

    /**
     * 是否自动注册
     *
     * @return OPPO6机型或非主进程时不注册
     */
    @Override
    protected boolean autoRegister() {
        if (isOppo6Device() || !BBHelper.isMainProcess()) {
            return false;
        }
        return true;
    }

    @Override
    public String getModuleName() {
        return AppModuleName.Sharjah;
    }

    @Override
    protected Object getModuleImpl() {
        // The module object serves as its own implementation.
        return this;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        AnalysisModuleInfo sharjahInfo = new AnalysisModuleInfo();
        sharjahInfo.setModuleName("analysis_sharjah");
        //配置
        SharjahAnalysisModuleConfigBuildBean configBuildBean = new SharjahAnalysisModuleConfigBuildBean();
        // The app key, project id and product id come from BBHelper.getMetaData lookups by these
        // keys, with an empty string or 0 passed as the second argument.
        configBuildBean.setAppKey(BBHelper.getMetaData("and_aiolos_google_appkey", ""));
        configBuildBean.setChannel(ChannelUtil.getModificationChannel());
        configBuildBean.setDebug(BBHelper.isDebugApp());
        // Page view monitoring is switched on for every build.
        configBuildBean.setPageViewsMonitor(true);
        sharjahInfo.setConfigBuildBean(configBuildBean);
        // Any exception from setting the ids, initModule or installing the fetcher is printed and
        // swallowed, so initialization still reaches SharjahInitHelper.init.
        try {
            SharjahProjectHelper.setProjectID(BBHelper.getMetaData("and_aiolos_projectid", 0));
            SharjahProjectHelper.setProductID(BBHelper.getMetaData("and_aiolos_google_productid", 0));
            BBAnalysis.getInstance().initModule(sharjahInfo);


            // The fetcher queries AiolosAnalysisManager on every call, so each caller gets the
            // current session id rather than one captured here.
            EventAssistHelper.setAiolosParamFetcher(new IAiolosParamFetcher() {
                @Override
                public String getCurrentSessionId() {
                    return AiolosAnalysisManager.getInstance().getCurrentSessionId();
                }

                @Override
                public String getDeviceInitInfo() {
                    return AiolosAnalysisManager.getInstance().getDeviceInitInfo();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        SharjahInitHelper.init();
    }

    /**
     * OPPO6 机型无此插件
     */
    public boolean isOppo6Device() {
        // API level 23 is Android 6.0; only OPPO devices at exactly that level are excluded.
        return Build.VERSION.SDK_INT == 23 && DeviceUtil.isOppo();
    }

    @Override
    public String desc() {
        return "中台统计组件";
    }

}
