/*
 * Drives registered web views from process foreground changes: each gets a listener that resumes
 * it when the process comes to the foreground and pauses it when it goes to the background.
 * Listeners are kept in a map by string key so the same key can unregister them from
 * ForegroundStateManager later. CommonWebView adds its web view at construction and removes it in
 * onDestroy.
 */
package com.jalnoren.base.webview;

import android.text.TextUtils;

import com.jalnoren.bbwebview.IBaseWebView;
import com.ralbetec.jalnoren.base.manager.ForegroundStateManager;

import java.util.HashMap;
import java.util.Map;

public class GlobalForegroundStateManager {

    /**
     * Created lazily on first getInstance, with a second null check under the class lock so
     * concurrent first calls build only one.
     */
    private static GlobalForegroundStateManager instance;

    /**
     * Created on first addListener; it maps each key to the listener registered for it so
     * removeListener can find it.
     */
    private Map<String, ForegroundStateManager.ForegroundStateChangeListener> mStringForegroundStateChangeListenerMap;

    public static GlobalForegroundStateManager getInstance() {
        if (instance == null) {
            synchronized (GlobalForegroundStateManager.class) {
                if (instance == null) {
                    instance = new GlobalForegroundStateManager();
                }
            }
        }
        return instance;
    }

    public void addListener(String key, IBaseWebView iBaseWebView) {
        // Calls with a null web view or an empty key register nothing.
        if (iBaseWebView == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (mStringForegroundStateChangeListenerMap == null) {
            mStringForegroundStateChangeListenerMap = new HashMap<>();
        }
        ForegroundStateManager.ForegroundStateChangeListener foregroundStateChangeListener = new ForegroundStateManager.ForegroundStateChangeListener() {
            @Override
            public void onProcessForegroundStateChange(boolean isForeground) {
                // Only process-level changes are acted on; the app-level callback is left empty.
                if (isForeground) {
                    iBaseWebView.onResume();
                } else {
                    iBaseWebView.onPause();
                }
            }

            @Override
            public void onAppForegroundStateChange(boolean isForeground) {

            }
        };
        // A repeated key replaces the map entry.
        mStringForegroundStateChangeListenerMap.put(key, foregroundStateChangeListener);
        ForegroundStateManager.getInstance().addForegroundStateChangeListener(foregroundStateChangeListener);
    }


    public void removeListener(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // With an empty key or nothing ever added there is nothing to remove, so the call returns
        // early.
        if (mStringForegroundStateChangeListenerMap == null || mStringForegroundStateChangeListenerMap.isEmpty()) {
            return;
        }
        ForegroundStateManager.ForegroundStateChangeListener foregroundStateChangeListener = mStringForegroundStateChangeListenerMap.get(key);
        // The listener is unregistered from ForegroundStateManager before the map entry is
        // dropped, so both stop referring to it.
        ForegroundStateManager.getInstance().removeForegroundStateChangeListener(foregroundStateChangeListener);
        mStringForegroundStateChangeListenerMap.remove(key);
    }

}
