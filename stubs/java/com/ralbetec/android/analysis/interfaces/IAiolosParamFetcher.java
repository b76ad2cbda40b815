// Stand-in for the Sharjah analytics SDK (not available to this build): Aiolos values attached to events.
package com.ralbetec.android.analysis.interfaces;

public interface IAiolosParamFetcher {
    String getCurrentSessionId();

    String getDeviceInitInfo();
}
