/*
 * Caches one store per type, commit mode and name behind a single class lock, creating an MMKV
 * store for type 1 and an engine-backed SharedPreferences store for any other type. MMKV is
 * initialized lazily on the first MMKV request. When the application context changes, the cache
 * and the MMKV flag are reset, so stores are rebuilt.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.content.Context;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the stores by name: type 1 is an MMKV store, any other type a plain SharedPreferences
 * file. A name asked again gets the same store, as long as the application stays the same.
 */
public class SharePreferenceFactory {
    public static final int TYPE_SHARED_PREFERENCES = 0;
    public static final int TYPE_MMKV = 1;

    private static final Map<String, ISharePreference> CACHE = new HashMap<>();
    private static volatile boolean mmkvReady;
    private static Context cacheContext;

    public static void init() {
        // MMKV needs the application context, which may not exist yet: it is set up on first use.
    }

    /**
     * Called only from create, which already holds the class lock; the inner lock is reentrant,
     * and the reset in create forces a fresh initialize for a new context.
     */
    private static void initMmkv() {
        if (mmkvReady) {
            return;
        }
        synchronized (SharePreferenceFactory.class) {
            if (!mmkvReady) {
                MMKV.initialize(BBHelper.getAppContext());
                mmkvReady = true;
            }
        }
    }

    public static synchronized ISharePreference create(String cacheName, boolean isCommit, int type) {
        Context context = BBHelper.getAppContext();
        // Identity comparison: any other Context object empties the cache.
        if (context != cacheContext) {
            // a new application (a restarted app): its stores are opened afresh
            CACHE.clear();
            mmkvReady = false;
            cacheContext = context;
        }
        // e.g. ("user", true, 1) gives "1:true:user" and ("user", false, 1) gives "1:false:user",
        // two separate store objects for the same name.
        String cacheKey = type + ":" + isCommit + ":" + cacheName;
        ISharePreference sp = CACHE.get(cacheKey);
        if (sp == null) {
            if (type == TYPE_MMKV) {
                initMmkv();
                sp = new MmkvSharePreference(cacheName, isCommit);
            } else {
                sp = new EngineSharePreference(new SharePreferenceEngine(cacheName), isCommit);
            }
            CACHE.put(cacheKey, sp);
        }
        return sp;
    }

    private static class EngineSharePreference extends BaseSharePreference {
        private final SharePreferenceEngine engine;
        private final boolean commit;

        EngineSharePreference(SharePreferenceEngine engine, boolean commit) {
            this.engine = engine;
            this.commit = commit;
        }

        @Override
        public boolean isCommitMode() {
            return commit;
        }

        @Override
        public SharePreferenceEngine getEngine() {
            return engine;
        }
    }
}
