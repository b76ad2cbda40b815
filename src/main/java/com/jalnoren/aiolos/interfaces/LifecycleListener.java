/*
 * Two abstract methods plus two default aliases that forward to them. Implementers override only
 * onEnterBackground and onAppResumed and still receive calls made through onLifecycle and
 * onExitTime. Overriding an alias stops its forwarding.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * Foreground and background changes of the app. EventReporter tells them as onLifecycle and
 * onExitTime; those are the same events as onAppResumed and onEnterBackground.
 */
public interface LifecycleListener {
    void onEnterBackground(long duration);

    void onAppResumed(boolean isFromBackground, long duration);

    default void onLifecycle(boolean isBackgroundEnterForeground, long duration) {
        onAppResumed(isBackgroundEnterForeground, duration);
    }

    default void onExitTime(long useTime) {
        onEnterBackground(useTime);
    }
}
