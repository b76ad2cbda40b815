package com.ralbetec.android.base.module;

/**
 * The avatars (derived views) of a persistent store.
 */
public interface IPersistAvatars {
}
