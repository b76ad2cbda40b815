/*
 * Turns each event into a name plus a Bundle of string parameters and hands it to logEvent, which
 * only writes the result to the log at info level. The overloads differ just in how the Bundle is
 * filled, and the id-only form sends an empty one.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import android.os.Bundle;
import android.util.Log;

import java.util.Map;

/**
 * Sends events to Firebase Analytics. The Firebase Analytics SDK is not part of this build, so
 * each event is built as Firebase takes it (a name and a Bundle of parameters) and written to the
 * log.
 */
public class FirebaseHelper {

    private static final String TAG = "FirebaseHelper";

    public static void sendEvent(String eventId) {
        logEvent(eventId, new Bundle());
    }

    public static void sendEvent(String eventId, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        logEvent(eventId, bundle);
    }

    public static void sendEvent(String eventId, String param, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(param, value);
        logEvent(eventId, bundle);
    }

    public static void sendEvent(String eventId, Map<String, String> params) {
        Bundle bundle = new Bundle();
        // A null map sends the event with an empty Bundle, the same as the id-only form.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        logEvent(eventId, bundle);
    }

    private static void logEvent(String eventId, Bundle params) {
        Log.i(TAG, "logEvent " + eventId + " " + params);
    }
}
