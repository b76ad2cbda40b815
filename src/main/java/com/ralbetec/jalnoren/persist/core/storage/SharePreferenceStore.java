/*
 * Extends the basic store with overloaded get and set for Parcelable, string sets and byte arrays;
 * a bare null default is ambiguous across these overloads and needs a cast.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.os.Parcelable;

import com.ralbetec.android.base.module.IPersistAvatars;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;

import java.util.Set;

/**
 * A key-value store that also keeps bytes, parcelables and string sets.
 */
public interface SharePreferenceStore extends ISharePreference {

    IPersistAvatars getAvatars();

    Parcelable get(String key, Parcelable def);

    Set<String> get(String key, Set<String> def);

    byte[] get(String key, byte[] def);

    boolean set(String key, Parcelable newValue);

    boolean set(String key, Set<String> newValue);

    boolean set(String key, byte[] newValue);
}
