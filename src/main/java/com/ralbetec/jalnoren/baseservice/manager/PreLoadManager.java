/*
 * Collects callbacks until startPreLoad is called once, then runs each callback on its own
 * background thread. A callback added after that call skips the list and starts a thread at once.
 * The started flag and the list change only while the instance lock is held, and threads are
 * started outside it. Callbacks run in no order among themselves, and their failures are only
 * logged.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Work to do in the background once the modules are initialised (for example copying bundled
 * game resources). Callbacks added after the preload has started run at once, in the background.
 */
public class PreLoadManager {

    private static final String TAG = "PreLoadManager";

    public interface PreLoadCallback {
        void onPreLoad();
    }

    private static final PreLoadManager INSTANCE = new PreLoadManager();

    public static PreLoadManager getInstance() {
        return INSTANCE;
    }

    private final List<PreLoadCallback> callbacks = new ArrayList<>();
    /**
     * Set once by startPreLoad and never cleared, so the list fills only before that call.
     */
    private boolean started = false;

    public void addPreLoadCallback(PreLoadCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (this) {
            if (!started) {
                callbacks.add(callback);
                return;
            }
        }
        run(callback);
    }

    /**
     * Runs the callbacks collected so far; called once after SDK init.
     */
    public void startPreLoad() {
        List<PreLoadCallback> list;
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
            // Copied and cleared under the lock. A concurrent addPreLoadCallback then either lands
            // in this copy or sees started and runs its callback itself, so no callback is lost or
            // run twice.
            list = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (PreLoadCallback callback : list) {
            run(callback);
        }
    }

    private void run(final PreLoadCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onPreLoad();
                } catch (Throwable t) {
                    Log.e(TAG, "preload failed", t);
                }
            }
        }, "PreLoad");
        thread.start();
    }
}
