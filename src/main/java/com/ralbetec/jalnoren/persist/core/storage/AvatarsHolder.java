/*
 * Wraps one MMKV store as an IPersistAvatars; getStore returns the exact instance given to the
 * constructor.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import com.ralbetec.android.base.module.IPersistAvatars;

/**
 * The avatars of one MMKV store, created on first use.
 */
public class AvatarsHolder implements IPersistAvatars {
    private final MmkvSharePreference store;

    public AvatarsHolder(MmkvSharePreference store) {
        this.store = store;
    }

    public MmkvSharePreference getStore() {
        return store;
    }
}
