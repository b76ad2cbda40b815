package com.ralbetec.android.base.module;

/**
 * Marker for the object-store side of a persisted preference file.
 */
public interface IPersistAvatars {
}
