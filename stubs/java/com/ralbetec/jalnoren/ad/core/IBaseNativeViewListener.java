// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

/** What a native render view reports back to the SDK. */
public interface IBaseNativeViewListener {
    void onAdRenderFail(int code, String message);

    void onEventCallBack(int event);
}
