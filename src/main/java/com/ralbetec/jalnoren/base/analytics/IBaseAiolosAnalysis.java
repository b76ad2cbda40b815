/*
 * Declares the analytics calls the shared code routes to Aiolos: start and end calls for timed
 * events keyed by event name, category tracks with an action, label or parameter map, custom
 * key-value settings, module entry and exit, and page-view activations.
 */
package com.ralbetec.jalnoren.base.analytics;

import java.util.Map;

/**
 * The Aiolos calls the shared code makes: timed events, tracks, modules and page views.
 */
public interface IBaseAiolosAnalysis extends IBaseAnalysis {

    void startEvent(String eventName);

    void startEvent(String eventName, String eventTag);

    void startEvent(String eventName, String eventTag, String eventSum);

    void endEvent(String eventName);

    void startTrack(String category, String action);

    void startTrack(String category, String action, String label);

    void startTrack(String category, Map<String, String> parameters);

    void startTrack(String category, String action, Map<String, String> parameters);

    void setCS(String key, String value);

    void enterModule(String moduleName);

    void exitModule(String moduleName);

    void viewActivating(String viewName);

    void viewActivating(String viewName, String viewTag);
}
