/*
 * Exposes the UMP consent features to the app as an IUmp module and gates most calls on
 * LocaleHelper.checkCountry(), logging and doing nothing when that check fails. initSDK prepares
 * the consent state in the UmpManager singleton and registers a startup step that opens age
 * verification when a consent form is needed. The other methods forward privacy-options,
 * consent-refresh and ad-permission calls to UmpManager, and pause or resume SoundUtil while the
 * manager's soundPlaying flag is set.
 */
package com.jalnoren.plugin.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.base.constants.StartProcessPriority;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.helper.LocaleHelper;
import com.jalnoren.plugin.ump.manager.UmpDebugPage;
import com.jalnoren.plugin.ump.manager.UmpManager;
import com.jalnoren.plugins.interfaces.IUmp;
import com.jalnoren.utils.SoundUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;

public class PluginUmp extends AppModule<IUmp> implements IUmp {

    public PluginUmp(Context context) {
        super(context);
    }

    @Override
    protected IUmp getModuleImpl() {
        // The module acts as its own IUmp implementation.
        return this;
    }

    @Override
    public String getModuleName() {
        return "Ump";
    }

    @Override
    public String desc() {
        return "谷歌UMP";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // Outside supported countries the consent information is not created here and no startup
        // step is added, so later manager calls find no consent data.
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        UmpManager.getInstance().initConsentInformation();
        // The step is queued with StartProcessManager at the GoogleUmp priority and runs later
        // with the home activity.
        StartProcessManager.getInstance().addProcess(new IStartProcess() {
            @Override
            public int getPriority() {
                return StartProcessPriority.GoogleUmp;
            }

            @Override
            public boolean startProcess(Activity homeActivity, Bundle savedInstanceState) {
                // The country is checked again at run time, and needsConsentForm also needs the
                // remote show limit to allow the dialog and the cached status to be REQUIRED.
                // Returning true opens the verification screen; UmpManager later ends the step by
                // calling markDone with the same UmpManager tag. Returning false opens nothing.
                if (LocaleHelper.checkCountry() && UmpManager.getInstance().needsConsentForm()) {
                    UmpManager.getInstance().retryVerify();
                    LogUtil.d("UmpManager", "展示UMP");
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public String getTag() {
                // Matches the tag UmpManager passes to markDone when verification or the consent
                // form ends.
                return "UmpManager";
            }

            @Override
            public void stopProcess() {

            }
        });
    }

    @Override
    public boolean isPrivacySettingsButtonEnabled() {
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return false;
        }
        // True only when the UMP library reports the privacy options entry point as REQUIRED.
        return UmpManager.getInstance().isPrivacyOptionsRequired();
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        // SoundUtil is paused only while the manager's soundPlaying flag is set; onAppForeground
        // resumes it under the same flag.
        if (UmpManager.getInstance().isSoundPlaying()) {
            SoundUtil.get().pause();
        }

    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        if (UmpManager.getInstance().isSoundPlaying()) {
            SoundUtil.get().onResume();
        }
    }

    @Override
    public void onHomePageCreate(Activity homeAty, Bundle savedInstanceState) {
        super.onHomePageCreate(homeAty, savedInstanceState);
        // The debug page is registered on each home page creation, without the country check.
        UmpDebugPage.addUmpDebugPage();
    }

    @Override
    public void requestConsentInfoUpdate() {
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        UmpManager.getInstance().requestConsentUpdate();
    }

    @Override
    public void showPrivacyOptionsForm() {
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        UmpManager.getInstance().showPrivacyOptions();
    }

    @Override
    public boolean canRequestAds() {
        // No country check here: when initSDK returned early, the manager holds no consent
        // information and answers true.
        return UmpManager.getInstance().canRequestAds();
    }


}
