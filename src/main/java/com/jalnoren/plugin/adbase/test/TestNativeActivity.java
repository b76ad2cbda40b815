/*
 * Test screen that reads an int type extra and fills adContainer in its layout with one kind of
 * ad. Type 0 shows a splash ad through AdBasePao with a listener that ignores every event. Type 3
 * asks the AdBase plugin, cast to IAdSDKWeMedia, to show a we-media ad. Types 1 and 2, and any
 * other value, leave only the empty layout.
 */
package com.jalnoren.plugin.adbase.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugins.interfaces.BBADSplashActionListener;
import com.jalnoren.plugins.interfaces.IAdSDKWeMedia;
import com.jalnoren.plugins.pao.AdBasePao;
import com.jalnoren.utils.PluginUtil;

public class TestNativeActivity extends Activity {

    /**
     * 启动类型value
     */
    public static final int TYPE_SPLASH = 0;
    public static final int TYPE_VIDEPATCH = 1;
    public static final int TYPE_SHUTDOWN = 2;
    public static final int TYPE_WE_MEDIA = 3;
    /**
     * intent申明key
     */
    public static final String TYPE = "type";

    /**
     * Looks up the plugin registered as AdBase and casts it; returns null when none is registered,
     * so callers must check before use.
     */
    protected static IAdSDKWeMedia getAdSDKWeMediaPlugin() {
        IAdSDKWeMedia iAdSDKWeMedia = (IAdSDKWeMedia) PluginUtil.INSTANCE.getPlugin(AppModuleName.AdBase);
        if (iAdSDKWeMedia == null) {
            return null;
        }
        return iAdSDKWeMedia;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        //广告类型={0=启动页,1=暂停页，2=关机页,3=自媒体}
        int type = intent.getIntExtra(TYPE, -1);
        // The layout is set before the switch because both ad paths look up adContainer in it.
        setContentView(R.layout.adbase_activity_test_native);
        switch (type) {
            case TYPE_SPLASH:
                //启动广告
                AdBasePao.Companion.showSplash((ViewGroup) findViewById(R.id.adContainer), new BBADSplashActionListener() {
                    @Override
                    public void onADClick() {

                    }

                    @Override
                    public void onADError(String s) {

                    }

                    @Override
                    public void onADDismiss() {

                    }

                    @Override
                    public void onADPass() {

                    }
                });
                break;
            case TYPE_VIDEPATCH:
                break;
            case TYPE_SHUTDOWN:
                break;
            case TYPE_WE_MEDIA:
                IAdSDKWeMedia iAdSDKWeMedia = getAdSDKWeMediaPlugin();
                if (iAdSDKWeMedia != null) {
                    iAdSDKWeMedia.showWeMedia(16, (ViewGroup) findViewById(R.id.adContainer));
                }
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
