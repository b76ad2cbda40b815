/*
 * Singleton wrapper over UmengAnalysisManager for counted events, events with one attribute, timed
 * values, page begin and end, and JSON-described events. Every method fetches the manager instance
 * on each call and forwards to it. Methods that need a Context use BBHelper's app context, except
 * onEventEnd, which takes the caller's.
 */
package com.jalnoren.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's Umeng statistics calls, sent through the analysis facade's Umeng manager (which drops
 * them when no Umeng module is registered).
 */
public class UmengAnalytics {

    /**
     * Created eagerly at class load; the private constructor keeps it the only instance.
     */
    private static final UmengAnalytics instance = new UmengAnalytics();

    private UmengAnalytics() {
    }

    public static UmengAnalytics get() {
        return instance;
    }

    private UmengAnalysisManager umeng() {
        return UmengAnalysisManager.getInstance();
    }

    /**
     * A new single-entry HashMap on each call, so no map is shared between events.
     */
    private static Map<String, String> mapOf(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public void sendEvent(String eventId) {
        umeng().recordEvent(eventId);
    }

    public void sendEvent(String eventId, String label) {
        umeng().recordEvent(eventId, label);
    }

    public void sendEventWithMap(String eventId, String key, String value) {
        umeng().sendEvent(eventId, mapOf(key, value));
    }

    public void sendEventValue(String eventId, int duration) {
        // An empty attribute map still goes along, so the value is sent with no attributes.
        umeng().onEventValue(BBHelper.getAppContext(), eventId, new HashMap<String, String>(), duration);
    }

    public void sendEventValueWithMap(String eventId, String key, String value, int duration) {
        umeng().onEventValue(BBHelper.getAppContext(), eventId, mapOf(key, value), duration);
    }

    public void sendEventValueWithAge(String eventId, String age, int duration) {
        // The attribute key is fixed to "age".
        umeng().onEventValue(BBHelper.getAppContext(), eventId, mapOf("age", age), duration);
    }

    public void beginPage(String pageName) {
        umeng().beginPage(pageName);
    }

    public void endPage(String pageName) {
        umeng().endPage(pageName);
    }

    public void onEventBegin(String eventName, String key, String value) {
        umeng().onEventBegin(eventName, key, value);
    }

    public void onEventEnd(Context context, String eventName, String key, String value) {
        umeng().onEventEnd(context, eventName, key, value);
    }

    /**
     * The attributes come as a JSON object text; text that is not JSON sends no attributes.
     */
    public void onEventObject(String eventId, String json) {
        Map<String, Object> map = new HashMap<>();
        // A null or empty json skips parsing, and the event is still sent with an empty map.
        if (!TextUtils.isEmpty(json)) {
            try {
                // The constructor throws on invalid text before any key is copied, so the map ends
                // up either complete or empty.
                JSONObject object = new JSONObject(json);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values keep their org.json types: nested objects and arrays stay JSONObject
                    // or JSONArray, and a JSON null arrives as JSONObject.NULL, not Java null.
                    map.put(key, object.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        umeng().onEventObject(BBHelper.getAppContext(), eventId, map);
    }
}
