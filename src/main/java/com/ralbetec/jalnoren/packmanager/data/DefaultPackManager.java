/*
 * Collects built-in packs from registered loaders into one flat list and looks them up by key.
 * Loaders are initialized once as they are added. Every query rebuilds the list from the loaders
 * under the same lock, so results reflect whatever each loader returns at call time.
 */
package com.ralbetec.jalnoren.packmanager.data;

import android.text.TextUtils;

import com.ralbetec.jalnoren.packmanager.template.IDefaultPackLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 内置子包管理
 */
public class DefaultPackManager {
    private static final DefaultPackManager INSTANCE = new DefaultPackManager();
    private final List<IDefaultPackLoader> loaderList = new ArrayList<>();

    public static DefaultPackManager getInstance() {
        return INSTANCE;
    }

    /**
     * Duplicates are detected by equals, so a loader already present is neither initialized again
     * nor added twice. Initialization runs before the loader becomes visible to queries.
     */
    public synchronized void addLoader(IDefaultPackLoader loader) {
        if (loader == null || loaderList.contains(loader)) {
            return;
        }
        loader.initDefaultData();
        loaderList.add(loader);
    }

    public synchronized LocalPackInfo getDefaultPackInfo(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (LocalPackInfo info : getDefaultPackList()) {
            if (TextUtils.equals(key, info.getKey())) {
                return info;
            }
        }
        return null;
    }

    public synchronized List<LocalPackInfo> getDefaultPackList() {
        List<LocalPackInfo> list = new ArrayList<>();
        for (IDefaultPackLoader loader : loaderList) {
            List<LocalPackInfo> packList = loader.getDefaultPackList();
            if (packList != null) {
                for (LocalPackInfo info : packList) {
                    if (info != null) {
                        list.add(info);
                    }
                }
            }
        }
        return list;
    }
}
