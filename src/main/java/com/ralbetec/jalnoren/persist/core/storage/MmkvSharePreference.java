/*
 * Stores key-value data in one MMKV instance per cache name and forwards each read and write
 * straight to it. The constructor decides how to open that instance, and whether to change its
 * key, from the level and cipher key kept in SharePreferenceMeta and from the PersistConfig
 * switches. It then records key changes and migration back in SharePreferenceMeta. When import is
 * enabled, it copies a same-named SharedPreferences file into MMKV once, guarded by a marker key.
 */
package com.ralbetec.jalnoren.persist.core.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralbetec.android.base.module.IPersistAvatars;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.ISharePreference;
import com.ralbetec.jalnoren.persist.core.PersistConfig;
import com.ralbetec.jalnoren.persist.core.crypto.StringCipher;
import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class MmkvSharePreference implements SharePreferenceStore {
    public MMKV mmkv;

    public MmkvSharePreference(String cacheName, boolean isCommit) {
        // isCommit picks the MMKV process mode, multi-process when true, rather than a write
        // style.
        int mode= isCommit?MMKV.MULTI_PROCESS_MODE:MMKV.SINGLE_PROCESS_MODE;
        // mmkv的创建区分：加密的、空密钥的、普通的进行区分
        int level = SharePreferenceMeta.getInstance().getLevel(cacheName);
        // From level 2 up: with encryption enabled, the stored key opens the file. With only key
        // reset enabled, an empty stored key means opening without a key and re-keying to an empty
        // string, and the resulting key is written back to the meta. With neither, a stored key
        // opens the file and is then cleared with reKey(null) and in the meta.
        if (level >= 2) {
            // 获取当前保存的密钥
            String currentCipherKey = SharePreferenceMeta.getInstance().getCipherKey(cacheName);
            // 如果打开了启用数据存储加密
            if (PersistConfig.isEncryptEnabled()) {
                mmkv = MMKV.mmkvWithID(cacheName, mode, currentCipherKey);
            } else if (PersistConfig.isKeyResetEnabled()) {
                if (TextUtils.isEmpty(currentCipherKey)) {
                    mmkv = MMKV.mmkvWithID(cacheName, mode);
                    currentCipherKey = "";
                    mmkv.reKey(currentCipherKey);

                } else {
                    mmkv = MMKV.mmkvWithID(cacheName, mode, currentCipherKey);
                }
                // 记录当前密钥
                SharePreferenceMeta.getInstance().setCipherKey(cacheName, currentCipherKey);
            } else {
                // 未加密的正常创建
                if (TextUtils.isEmpty(currentCipherKey)) {
                    mmkv = MMKV.mmkvWithID(cacheName, mode);
                } else {
                    // 已经加密的，清空密钥
                    mmkv = MMKV.mmkvWithID(cacheName, mode, currentCipherKey);
                    mmkv.reKey(null);
                    SharePreferenceMeta.getInstance().setCipherKey(cacheName, null);
                }
            }
        } else if (SharePreferenceMeta.getInstance().getLevel(cacheName) >= 1) {
            mmkv = MMKV.mmkvWithID(cacheName, mode, "");
            if (!PersistConfig.isKeyResetEnabled()) {
                // 未启用密钥重置时，直接清空密钥
                mmkv.reKey(null);
            } else {
                SharePreferenceMeta.getInstance().setCipherKey(cacheName, "");
            }
            SharePreferenceMeta.getInstance().markMigrated(cacheName);
        } else {
            mmkv = MMKV.mmkvWithID(cacheName, mode);
            if (PersistConfig.isKeyResetEnabled()) {
                mmkv.reKey("");
                SharePreferenceMeta.getInstance().setCipherKey(cacheName, "");
            }
            SharePreferenceMeta.getInstance().markMigrated(cacheName);
        }

        // 尚未导入过时，把同名SharedPreferences的数据导入mmkv
        if (PersistConfig.isImportEnabled()) {
            // The marker lives in the same MMKV file, so it shows up in allKeys and is wiped by
            // clearAll, after which the next construction imports again.
            if (!mmkv.contains("importFromSharedPreferences")) {
                SharedPreferences preferences = BBHelper.getAppContext().getSharedPreferences(cacheName,
                        Context.MODE_PRIVATE);
                mmkv.importFromSharedPreferences(preferences);
                // The source SharedPreferences is cleared with apply after its data is copied, and
                // the marker stores the import time.
                preferences.edit().clear().apply();
                // 数据导入完成标记
                mmkv.encode("importFromSharedPreferences", System.currentTimeMillis());
            }
        }
    }

    public AvatarsHolder avatars;

    /**
     * Built lazily once per store, under a lock on this object, and handed this store.
     */
    @Override
    public IPersistAvatars getAvatars() {
        AvatarsHolder v = avatars;
        if (v == null) {
            synchronized (this) {
                if ((v = avatars) == null) {
                    v = avatars = new AvatarsHolder(this);
                }
            }
        }
        return v;
    }

    @Override
    public List<String> allKeys() {
        String[] r = mmkv.allKeys();
        // No keys gives null rather than an empty list.
        return r == null || r.length == 0 ? null : Arrays.asList(r);
    }

    @Override
    public boolean clearAll() {
        mmkv.clearAll();
        // remove and clearAll report true without checking a result, unlike set, which returns
        // what encode returns.
        return true;
    }

    @Override
    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    @Override
    public Parcelable get(String key, Parcelable def) {
        return mmkv.decodeParcelable(key, null, def);
    }

    @Override
    public Set<String> get(String key, Set<String> def) {
        return mmkv.decodeStringSet(key, def);
    }

    @Override
    public byte[] get(String key, byte[] def) {
        return mmkv.decodeBytes(key, def);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return mmkv.getBoolean(key, def);
    }

    @Override
    public float getFloat(String key, float def) {
        return mmkv.getFloat(key, def);
    }

    @Override
    public int getInt(String key, int def) {
        return mmkv.getInt(key, def);
    }

    @Override
    public long getLong(String key, long def) {
        return mmkv.getLong(key, def);
    }

    @Override
    public String getString(String key, String def) {
        return mmkv.getString(key, def);
    }

    @Override
    public String getString(String key, String def, boolean encrypt) {
        // With encrypt set, a missing key sends the default through StringCipher.decrypt as well.
        return encrypt ? StringCipher.decrypt(mmkv.getString(key, def)) : mmkv.getString(key, def);
    }

    @Override
    public ISharePreference useCommit() {
        // Returns this store itself; no separate commit view exists here.
        return this;
    }

    @Override
    public void putBoolean(String key, boolean newValue) {
        mmkv.encode(key, newValue);
    }

    @Override
    public void putFloat(String key, float newValue) {
        mmkv.encode(key, newValue);
    }

    @Override
    public void putInt(String key, int newValue) {
        mmkv.encode(key, newValue);
    }

    @Override
    public void putLong(String key, long newValue) {
        mmkv.encode(key, newValue);
    }

    @Override
    public void putString(String key, String newValue) {
        mmkv.putString(key, newValue);
    }

    @Override
    public void putString(String key, String newValue, boolean encrypt) {
        if (encrypt) {
            String temp = StringCipher.encrypt(newValue);
            mmkv.putString(key, temp);
        } else {
            mmkv.putString(key, newValue);

        }
    }

    @Override
    public boolean remove(String key) {
        mmkv.remove(key);
        return true;
    }

    @Override
    public boolean set(String key, Parcelable newValue) {
        return mmkv.encode(key, newValue);
    }

    @Override
    public boolean set(String key, Set<String> newValue) {
        return mmkv.encode(key, newValue);
    }

    @Override
    public boolean set(String key, byte[] newValue) {
        return mmkv.encode(key, newValue);
    }
}
