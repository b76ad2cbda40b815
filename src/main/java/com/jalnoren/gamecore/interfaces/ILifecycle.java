/*
 * Declares five no-argument callbacks named after Android lifecycle stages, for components that
 * follow a host's lifecycle.
 */
package com.jalnoren.gamecore.interfaces;

public interface ILifecycle {
    /**
     * 生命周期：onCreate
     */
    void onCreate();

    /**
     * 生命周期：onResume
     */
    void onResume();

    /**
     * 生命周期：onPause
     */
    void onPause();

    /**
     * 生命周期：onStop
     */
    void onStop();

    /**
     * 生命周期：onDestroy
     */
    void onDestroy();
}
