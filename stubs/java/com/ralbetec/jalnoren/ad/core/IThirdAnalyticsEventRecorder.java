// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

import java.util.Map;

/** A third-party analytics sink (Firebase in the app) for the SDK's events. */
public interface IThirdAnalyticsEventRecorder {
    void logEvent(String eventName);

    void logEvent(String eventName, Map<String, String> params);
}
