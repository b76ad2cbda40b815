// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

public class BNative extends BaseBAd<AdParam.Native, BNativeListener> {
    @Override
    protected void dispatchFail(BNativeListener listener, AdError error) {
        listener.onFail(error);
    }

    public void show(Activity activity, ViewGroup container, AdNativeBean bean) {
        show(activity, container);
    }
}
