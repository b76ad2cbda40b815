/*
 * Shared run-time state of the SDK, held as a singleton. It keeps the application that startup
 * sets and the session id, which startup and a foreground return create anew and a background
 * timeout clears. It also keeps the pending exit listener. Aiolos.onExit arms that listener
 * through awaitExitReports, each exit report calls reportResult with its state letter, and the
 * listener fires once both "e" and "f" have arrived.
 */
package com.jalnoren.aiolos;

import android.app.Application;
import android.content.Context;

import com.jalnoren.aiolos.network.HttpManager;
import com.jalnoren.aiolos.util.DeviceInfo;
import com.jalnoren.aiolos.util.LogUtils;

import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.TrustManager;

/**
 * Run-time state of the SDK: the application, the current session and the exit report.
 */
public class AiolosSdk {

    private static final AiolosSdk INSTANCE = new AiolosSdk();

    private Application application;
    /**
     * Empty between a background timeout and the next foreground return. getSessionId,
     * getCurrentSessionId and getEud all read this one field.
     */
    private String sessionId = "";
    private Runnable exitAction;
    /**
     * Holds the letters seen since the listener was armed. Each awaitExitReports clears it, so
     * answers from an earlier exit do not count.
     */
    private final Set<String> exitStates = new HashSet<>();

    private AiolosSdk() {
    }

    public static synchronized AiolosSdk getInstance() {
        return INSTANCE;
    }

    void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    /**
     * The current session id, empty before the first session starts.
     */
    public String getSessionId() {
        return sessionId;
    }

    public String getCurrentSessionId() {
        return sessionId;
    }

    /**
     * Session id carried by every record as "eud".
     */
    public String getEud() {
        return sessionId;
    }

    public synchronized void initSessionId() {
        sessionId = DeviceInfo.generateUuid();
        LogUtils.logInfo("【会话】:新会话 " + sessionId);
    }

    /**
     * The app stayed in the background past the retention threshold: the session ends.
     */
    public synchronized void onBackgroundTimeout() {
        LogUtils.logInfo("【会话】:后台超时，结束会话 " + sessionId);
        sessionId = "";
    }

    /**
     * Back in the foreground after a timeout: a new session starts.
     */
    public void onForegroundResume() {
        initSessionId();
    }

    public TrustManager[] getTrustManagers() {
        return HttpManager.getInstance().createTrustManagers();
    }

    /**
     * Runs the action once both exit reports ("e" events, "f" foreground time) have answered.
     */
    synchronized void awaitExitReports(Runnable action) {
        exitStates.clear();
        exitAction = action;
    }

    /**
     * The listener is taken and cleared under the lock, so it runs at most once per arming, and it
     * runs only after the lock is released. A letter that arrives before any arming is dropped by
     * the next awaitExitReports.
     */
    public void reportResult(String state) {
        Runnable action = null;
        synchronized (this) {
            exitStates.add(state);
            if (exitAction != null && exitStates.contains("e") && exitStates.contains("f")) {
                action = exitAction;
                exitAction = null;
            }
        }
        if (action != null) {
            action.run();
        }
    }
}
