/*
 * Forwards every ISharePreference read and write to the SharePreferenceEngine a subclass returns
 * from getEngine, passing isCommitMode() on each write, removal and clear. useCommit gives a
 * second view of the same object, wrapped as a CommitSharePreference, which is made once and kept
 * in INSTANCE.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.text.TextUtils;

import com.ralbetec.android.base.util.L;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.persist.core.crypto.StringCipher;

import java.util.List;

/**
 * Sp的抽象类，把存取引擎与Sp解耦
 */
public abstract class BaseSharePreference implements ISharePreference {
    // 存取引擎是否同步提交，默认否
    public boolean isCommitMode() {
        return false;
    }

    public abstract SharePreferenceEngine getEngine();

    /**
     * Holds the commit-mode wrapper built by useCommit; it belongs to each object and stays null
     * until that call.
     */
    public BaseSharePreference INSTANCE;

    @Override
    public void putString(String key, String newValue) {
        // Strings longer than 1024 characters are only logged, then stored as usual.
        if (!TextUtils.isEmpty(newValue) && newValue.length() > 1024) {
            L.d("", "SharePreference", "", "SP保存的单个字符串长度超过1024", key, newValue);
        }
        getEngine().put(key, newValue, isCommitMode());
    }

    @Override
    public void putBoolean(String key, boolean newValue) {
        getEngine().put(key, Boolean.valueOf(newValue), isCommitMode());
    }

    @Override
    public void putInt(String key, int newValue) {
        getEngine().put(key, Integer.valueOf(newValue), isCommitMode());
    }

    @Override
    public void putFloat(String key, float newValue) {
        getEngine().put(key, Float.valueOf(newValue), isCommitMode());
    }

    @Override
    public void putLong(String key, long newValue) {
        getEngine().put(key, Long.valueOf(newValue), isCommitMode());
    }

    @Override
    public void putString(String key, String newValue, boolean encrypt) {
        SharePreferenceEngine engine = getEngine();
        // Only this overload checks for a null engine. The value is encrypted first and then goes
        // through putString, so the 1024-character check measures the encrypted text.
        if (engine == null) {
            return;
        }
        if(encrypt){
            newValue = StringCipher.encrypt(newValue);
        }
        putString(key, newValue);
    }

    @Override
    public List<String> allKeys() {
        return getEngine().allKeys();
    }

    @Override
    public String getString(String key, String defaultReturn) {
        return getEngine().getString(key, defaultReturn);
    }

    @Override
    public String getString(String key, String defaultReturn, boolean encrypt) {

        SharePreferenceEngine engine = getEngine();
        // With encrypt set, the default is also passed through StringCipher.decrypt whenever the
        // key is absent.
        return encrypt ?
                StringCipher.decrypt(engine.getString(key, defaultReturn)) :
                engine.getString(key, defaultReturn);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultReturn) {
        return getEngine().getBoolean(key, defaultReturn);
    }

    @Override
    public int getInt(String key, int defaultReturn) {
        return getEngine().getInt(key, defaultReturn);
    }

    @Override
    public float getFloat(String key, float defaultReturn) {
        return getEngine().getFloat(key, defaultReturn);
    }

    @Override
    public long getLong(String key, long defaultReturn) {
        return getEngine().getLong(key, defaultReturn);
    }

    @Override
    public boolean contains(String key) {
        return getEngine().contains(key);
    }

    @Override
    public boolean clearAll() {
        // 清除所有
        return getEngine().clearAll(isCommitMode());
    }

    @Override
    public boolean remove(String key) {
        return getEngine().remove(key, isCommitMode());
    }

    @Override
    public ISharePreference useCommit() {
        // An object already in commit mode returns itself, so no wrapper is built.
        if (isCommitMode()) {
            return this;
        }

        // The check is repeated inside a lock on this object; once the wrapper exists, later calls
        // return the cached one.
        if (INSTANCE == null) {
            synchronized (this) {
                final BaseSharePreference inst = INSTANCE;
                if (inst != null) {
                    return inst;
                }
                this.INSTANCE = new CommitSharePreference(this, true);
            }
        }
        return this.INSTANCE;

    }
}
