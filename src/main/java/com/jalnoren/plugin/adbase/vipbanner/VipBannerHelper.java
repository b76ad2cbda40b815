/*
 * Singleton that routes VIP banner calls to a VipBannerProvider created in initProvider. show
 * passes on the activity and load listener, and close passes the App.get() instance. isLoaded
 * first checks the BaseHelper isCanLoad gate, and getTag supplies a fixed tag.
 */
package com.jalnoren.plugin.adbase.vipbanner;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.plugin.adbase.base.BaseHelper;
import com.jalnoren.plugins.interfaces.IAdVipBannerLoadListener;
import com.ralbetec.jalnoren.ad.strategy.api.BNative;

/**
 * vip Banner管理类
 */
public final class VipBannerHelper extends BaseHelper<BNative, VipBannerProvider> {

    public static final VipBannerHelper INSTANCE = new VipBannerHelper();

    private VipBannerHelper() {

    }

    public final void close() {
        getProvider().close(App.get());
    }

    @Override
    public void initProvider() {
        setProvider(new VipBannerProvider());
    }

    @Override
    public boolean isLoaded(boolean preLoad) {
        // When the gate refuses, false is returned without asking the provider.
        if (!isCanLoad(preLoad)) {
            return false;
        }
        return getProvider().isLoaded();
    }

    public final void show(Activity activity, IAdVipBannerLoadListener listener) {
        getProvider().show(activity, listener);
    }

    @Override
    public String getTag() {
        return "VipBannerHelper_tag";
    }

}
