/*
 * Backs the key-value store interface with an MMKV instance opened in multi-process mode, first
 * initializing MMKV when it has no root directory yet. On construction it copies a same-named
 * SharedPreferences file into MMKV once and then clears that file's entries. A marker key records
 * that the import step has run. The get and put methods pass straight through to MMKV.
 */
package com.jalnoren.aiolos.data.persistent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnoren.aiolos.AiolosSdk;
import com.jalnoren.aiolos.interfaces.IAiolosLocalPersistent;
import com.jalnoren.aiolos.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;

public class MmkvPersistent implements IAiolosLocalPersistent {

    private MMKV kv;

    public MmkvPersistent(String name) {
        // An empty root directory means MMKV.initialize has not yet run in this process, and
        // mmkvWithID needs it first.
        if (TextUtils.isEmpty(MMKV.getRootDir())) {
            MMKV.initialize(AiolosSdk.getInstance().getContext());
        }
        kv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
        importLegacyPrefs(name);
    }

    /**
     * 导入旧的配置文件内容到mmkv
     */
    private void importLegacyPrefs(String name) {
        boolean imported = kv.contains("AIOLOS_IMPORT_FROM_SHAREDPREFERENCES");
        // The marker is written even when no legacy file exists, so the check runs only once per
        // store name.
        if (!imported) {
            LogUtils.logErrorForced("" + name);
            if (legacyPrefsExist(name)) {
                SharedPreferences prefs = AiolosSdk.getInstance().getContext()
                        .getSharedPreferences(name, Context.MODE_PRIVATE);
                kv.importFromSharedPreferences(prefs);
                // clear with apply empties the old entries asynchronously. The marker, not the
                // file's presence, keeps the import from repeating.
                prefs.edit().clear().apply(); // clear it
                LogUtils.logErrorForced(""
                        + name);
            }
            kv.encode("AIOLOS_IMPORT_FROM_SHAREDPREFERENCES", System.currentTimeMillis());
        }
    }

    // 检查旧的 SharedPreferences 文件是否存在
    private boolean legacyPrefsExist(String name) {
        // Looks for name.xml under the app's shared_prefs directory on disk, and nothing is
        // imported when that file is absent.
        String dir = "/data/data/" + AiolosSdk.getInstance().getContext().getPackageName() + "/shared_prefs/";
        File prefsFile = new File(dir + name + ".xml");
        return prefsFile.exists();
    }

    @Override
    public boolean clearAll() {
        // Wiping also removes the import marker, so the next MmkvPersistent built for this name
        // runs the legacy check again.
        kv.clearAll();
        return true;
    }

    @Override
    public boolean contains(String key) {
        return kv.contains(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return kv.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return kv.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return kv.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return kv.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return kv.getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        kv.putBoolean(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        kv.putFloat(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        kv.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        kv.putLong(key, value);
    }

    @Override
    public void putString(String key, String value) {
        kv.putString(key, value);
    }

    @Override
    public boolean remove(String key) {
        kv.remove(key);
        // Reports true whether or not the key existed.
        return true;
    }

}
