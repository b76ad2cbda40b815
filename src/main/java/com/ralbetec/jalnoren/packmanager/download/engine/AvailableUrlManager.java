/*
 * Keeps an in-memory synchronized set of download URLs marked as working during this process run.
 * Empty or null URLs are ignored on add and remove and are always reported as unavailable. Nothing
 * is persisted, so the set starts empty on each launch.
 */
package com.ralbetec.jalnoren.packmanager.download.engine;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 本次启动中确认能正常下载（进度有更新）的地址
 */
public class AvailableUrlManager {
    private static final AvailableUrlManager INSTANCE = new AvailableUrlManager();
    private final Set<String> urlSet = Collections.synchronizedSet(new HashSet<String>());

    public static AvailableUrlManager getInstance() {
        return INSTANCE;
    }

    public void addAvailableUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            urlSet.add(url);
        }
    }

    public void removeAvailableUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            urlSet.remove(url);
        }
    }

    public boolean isUrlAvailable(String url) {
        return !TextUtils.isEmpty(url) && urlSet.contains(url);
    }
}
