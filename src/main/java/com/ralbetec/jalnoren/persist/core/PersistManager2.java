/*
 * Hands out ISharePreference objects built by SharePreferenceFactory. The constructor calls
 * SharePreferenceFactory.init, and each getSharePreference call runs PersistConfig.init before
 * create.
 */
package com.ralbetec.jalnoren.persist.core;

import com.ralbetec.jalnoren.base.interfaces.IObjectPersist;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.base.modules.IPersistManager;
import com.ralbetec.jalnoren.persist.core.storage.SharePreferenceFactory;

/**
 * SharePreference模块调度管理
 */
public class PersistManager2 implements IPersistManager {
    /**
     * Built at class load, so the factory init in the constructor runs then.
     */
    public static PersistManager2 INSTANCE = new PersistManager2();

    public PersistManager2() {
        SharePreferenceFactory.init();
    }

    @Override
    public IObjectPersist getObjectPersist(String cacheName) {
        return null;
    }

    @Override
    public IObjectPersist getObjectPersistFromPath(String path) {
        return null;
    }

    /**
     * Uses store type 1; the three-argument overload lets the caller pick the type and otherwise
     * behaves the same.
     */
    @Override
    public ISharePreference getSharePreference(String cacheName, boolean isCommit) {
        PersistConfig.init();
        return SharePreferenceFactory.create(cacheName, isCommit, 1);
    }


    public ISharePreference getSharePreference(String cacheName, boolean isCommit, int type) {
        PersistConfig.init();
        return SharePreferenceFactory.create(cacheName, isCommit, type);
    }
}
