/*
 * Singleton that counts started activities and notifies listeners when the count leaves zero or
 * returns to it. The first getInstance() call creates it and registers it for activity lifecycle
 * callbacks on the Application from BBHelper, so activities started before that are not counted.
 * Each listener gets the process callback and then the app callback, always with the same value.
 */
package com.ralbetec.jalnoren.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when this process (and so the app) goes to the foreground or background,
 * counted from started activities.
 */
public class ForegroundStateManager implements Application.ActivityLifecycleCallbacks {
    /**
     * volatile lets the double-checked creation publish a fully registered instance to other
     * threads.
     */
    private static volatile ForegroundStateManager instance;

    private final List<ForegroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Changed only in lifecycle callbacks, which Android delivers on the main thread.
     */
    private int startedCount;

    public static ForegroundStateManager getInstance() {
        if (instance == null) {
            synchronized (ForegroundStateManager.class) {
                if (instance == null) {
                    ForegroundStateManager manager = new ForegroundStateManager();
                    Application app = BBHelper.getApplication();
                    // Without an Application the instance is still created but never receives
                    // callbacks, so its listeners are never notified.
                    if (app != null) {
                        app.registerActivityLifecycleCallbacks(manager);
                    }
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public void addForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeForegroundStateChangeListener(ForegroundStateChangeListener listener) {
        listeners.remove(listener);
    }

    private void dispatch(boolean foreground) {
        for (ForegroundStateChangeListener listener : listeners) {
            listener.onProcessForegroundStateChange(foreground);
            listener.onAppForegroundStateChange(foreground);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so 0 to 1 is the move to the foreground; when
        // a new activity starts before the old one stops, the count goes 1 to 2 to 1 and nothing
        // is dispatched.
        if (startedCount++ == 0) {
            dispatch(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives for an activity
        // started before registration.
        if (startedCount > 0 && --startedCount == 0) {
            dispatch(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface ForegroundStateChangeListener {
        void onAppForegroundStateChange(boolean isForeground);

        void onProcessForegroundStateChange(boolean isForeground);
    }
}
