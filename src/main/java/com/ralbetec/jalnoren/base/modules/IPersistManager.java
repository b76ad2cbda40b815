/*
 * Contract of the persist module: object stores found by cache name or by path, and a named
 * preference store created with a commit flag.
 */
package com.ralbetec.jalnoren.base.modules;

import com.ralbetec.jalnoren.base.interfaces.IObjectPersist;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;

/**
 * Entry of the persist module.
 */
public interface IPersistManager {

    IObjectPersist getObjectPersist(String cacheName);

    IObjectPersist getObjectPersistFromPath(String path);

    ISharePreference getSharePreference(String cacheName, boolean isCommit);
}
