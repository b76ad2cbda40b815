/*
 * Base for identities stored as strings in preferences via PrefsHelper, paired with an IdSource
 * that converts values to and from text and creates a first value. get reads lazily and caches,
 * and set writes through. clear drops both the stored and the cached copy, so the next get creates
 * the value again.
 */
package com.jalnoren.aiolos.data.identity;

import com.jalnoren.aiolos.util.LogUtils;
import com.jalnoren.aiolos.util.PrefsHelper;

public abstract class PersistentId<T> {

    private final IdSource<T> source;
    private final String key;
    private T cachedValue;

    PersistentId(String key, IdSource<T> source) {
        this.source = source;
        this.key = key;
    }

    public T get() {
        if (cachedValue == null) {
            String fromPrefs = null;
            try {
                fromPrefs = PrefsHelper.getStringPref(key, null);
            } catch (Exception e) {
                // A read failure is only logged, after which the value is created as if nothing
                // were stored.
                LogUtils.logInfoTagged("AIOLOS.PersistentIdentity",
                        "Cannot read distinct ids from sharedPreferences." + e.getCause());
            }
            if (fromPrefs == null) {
                cachedValue = source.create();
                // A null from create stays uncached and unstored, so every get calls create again
                // until it returns a value.
                if (cachedValue != null) {
                    set(cachedValue);
                }
            } else {
                cachedValue = source.deserialize(fromPrefs);
            }
        }
        return cachedValue;
    }

    /**
     * Clear and remove from shared preferences
     */
    public void clear() {
        PrefsHelper.removePref(key);
        cachedValue = null;
    }

    public void set(T store) {
        cachedValue = store;
        // Passing null regenerates the value through create rather than storing nothing.
        if (cachedValue == null) {
            cachedValue = source.create();
        }
        PrefsHelper.putStringPref(key, source.serialize(cachedValue));
    }

    interface IdSource<T> {
        String serialize(T obj);

        T deserialize(String str);

        T create();
    }

}
