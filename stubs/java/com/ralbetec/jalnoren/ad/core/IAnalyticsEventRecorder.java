// Stand-in for the ad mediation SDK (com.ralbetec.jalnoren.ad): serves no ad, see JalnoRenAdStrategy.
package com.ralbetec.jalnoren.ad.core;

import java.util.Map;

/** The app's analytics, handed to the SDK for its own statistics. */
public interface IAnalyticsEventRecorder {
    void calculateEvent(String eventName);

    void calculateEvent(String eventName, String label);

    void calculateEvent(String eventName, String label, String key);

    void recordEvent(String eventName);

    void recordEvent(String eventName, String params);

    void recordEvent(String eventName, String params, String label);

    void startTrack(String eventName, Map<String, String> map);
}
