/*
 * Registers the privacy-agreement module and wires it into the agreement library in two stages.
 * After the module initializes, and only in the main process, it builds an AgreementConfig from
 * app and screen info, initializes AgreementManagerImpl, and passes on whether the user has
 * accepted the privacy policy. After SDK init it sets the network client and base URL, then asks
 * for the agreement to be updated, except on international channels. Content parsing is handed
 * straight to AgreementManagerImpl.
 */
package com.jalnoren.plugin.agreement;

import android.content.Context;

import com.jalnoren.app.App;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.net.ApiManager;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugins.interfaces.IAgreement;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ChannelUtil;
import com.ralbetec.jalnoren.agreement.core.AgreementConfig;
import com.ralbetec.jalnoren.agreement.core.AgreementManagerImpl;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;

import rx.Observer;

/**
 * @Desc : 隐私协议组件
 */
public final class PluginAgreement extends AppModule<Object> implements IAgreement {

    public PluginAgreement(Context context) {
        super(context);
    }

    @Override
    public void afterInitModule() {
        // The same main-process test gates autoRegister, so the config is built only in the
        // process where the module registers itself.
        if (BBHelper.isMainProcess()) {
            //初始化隐私协议配置
            initAgreement();
        }
    }

    /**
     * 初始化隐私协议配置
     */
    private void initAgreement() {
        AgreementConfig.AppInfo appInfo = new AgreementConfig.AppInfo(App.getAppInfo().getPlugins(), "zy", App.getAppInfo().getCompanySign());
        AgreementConfig.PhoneInfo phoneInfo = new AgreementConfig.PhoneInfo(App.getPhoneConf().getWidth(), App.getPhoneConf().getHeight());
        // The third argument is a predicate that returns true for every input.
        AgreementConfig agreementConfig = new AgreementConfig(appInfo, phoneInfo, c -> true);
        AgreementManagerImpl.init(agreementConfig);
        // 直接从 WebAgreementManager 获取隐私协议状态
        AgreementManager.get().enableUserInfo(WebAgreementManager.INSTANCE.isAgreePrivacyAgreement());
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // The client is set to null on every call, before the channel check, so it is set even
        // when no update follows.
        AgreementManagerImpl.setRetrofitClient(null);
        // Both channel checks must be false to continue; international builds keep no base URL and
        // never call updateAgreement here.
        if (!ChannelUtil.isInternationalChannel() && !ApkUtil.isDomesticChannelInternationalApp()) {
            AgreementManagerImpl.setBaseUrl(ApiManager.getCommonBaseUrl());
            //更新Agreement到本地
            AgreementManager.get().updateAgreement();
        }
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String[] listDependencies() {
        // An empty array declares no module dependencies.
        return new String[0];
    }

    @Override
    public String getModuleName() {
        return AppModuleName.Agreement;
    }

    @Override
    public void release() {
    }

    @Override
    protected boolean autoRegister() {
        return BBHelper.isMainProcess();
    }

    @Override
    public String desc() {
        return "隐私协议组件";
    }

    @Override
    public void parsingAgreementContent(AgreementManager.Builder builder, Observer<String> observer) {
        AgreementManagerImpl.parsingAgreementContent(builder, observer);
    }
}
