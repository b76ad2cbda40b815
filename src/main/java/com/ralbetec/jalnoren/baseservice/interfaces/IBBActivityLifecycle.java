/*
 * A callback contract covering only the resumed, paused and destroyed steps of an activity;
 * created, started and stopped are not included.
 */
package com.ralbetec.jalnoren.baseservice.interfaces;

import android.app.Activity;

/**
 * Lifecycle of every activity of the app, sent to the modules.
 */
public interface IBBActivityLifecycle {

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);
}
