/*
 * Composite IPackStateCallback that forwards every event to its registered callbacks,
 * synchronously on the calling thread and in registration order. The CopyOnWriteArrayList lets a
 * callback add or remove callbacks during dispatch without a ConcurrentModificationException,
 * while the running loop keeps its snapshot. An exception from one callback ends the loop and
 * reaches the caller, so later callbacks miss that event.
 */
package com.ralbetec.jalnoren.packmanager;

import com.ralbetec.jalnoren.packmanager.download.BatchDownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.DownloadBuilder;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.template.IPackStateCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把子包状态分发给所有注册的 {@link IPackStateCallback}
 */
public class PackStateManager implements IPackStateCallback {
    private static final PackStateManager INSTANCE = new PackStateManager();
    private final List<IPackStateCallback> callbackList = new CopyOnWriteArrayList<>();

    public static PackStateManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(IPackStateCallback callback) {
        // Null and already-present callbacks, compared by equals, are ignored, so registering
        // twice still gives one notice per event.
        if (callback != null && !callbackList.contains(callback)) {
            callbackList.add(callback);
        }
    }

    public void removeCallback(IPackStateCallback callback) {
        // Removing an absent callback does nothing; a removal during dispatch takes effect from
        // the next event.
        callbackList.remove(callback);
    }

    @Override
    public boolean onDownloadStartIntercept(String key, int downloadDataSize, Map<String, Object> params, DownloadBuilder downloadBuilder) {
        for (IPackStateCallback callback : callbackList) {
            if (callback.onDownloadStartIntercept(key, downloadDataSize, params, downloadBuilder)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onDownloadStartIntercept(List<String> keyList, int downloadDataSize, Map<String, Object> params, BatchDownloadBuilder downloadBuilder) {
        for (IPackStateCallback callback : callbackList) {
            if (callback.onDownloadStartIntercept(keyList, downloadDataSize, params, downloadBuilder)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDownloadPending(PackDownloadInfo packDownloadInfo) {
        for (IPackStateCallback callback : callbackList) {
            callback.onDownloadPending(packDownloadInfo);
        }
    }

    @Override
    public void onDownloadSlowly(PackDownloadInfo packDownloadInfo, String msg) {
        for (IPackStateCallback callback : callbackList) {
            callback.onDownloadSlowly(packDownloadInfo, msg);
        }
    }

    @Override
    public void onPackStateUpdate(String key) {
        for (IPackStateCallback callback : callbackList) {
            callback.onPackStateUpdate(key);
        }
    }

    @Override
    public void onDownloadSuccess(PackDownloadInfo packDownloadInfo) {
        for (IPackStateCallback callback : callbackList) {
            callback.onDownloadSuccess(packDownloadInfo);
        }
    }

    @Override
    public void onDownloadFailed(PackDownloadInfo packDownloadInfo) {
        for (IPackStateCallback callback : callbackList) {
            callback.onDownloadFailed(packDownloadInfo);
        }
    }

    @Override
    public void onDownloadStart(PackDownloadInfo packDownloadInfo) {
        for (IPackStateCallback callback : callbackList) {
            callback.onDownloadStart(packDownloadInfo);
        }
    }

    @Override
    public void onDownloadStartSuccess(PackDownloadInfo packDownloadInfo) {
        for (IPackStateCallback callback : callbackList) {
            callback.onDownloadStartSuccess(packDownloadInfo);
        }
    }

    @Override
    public void onStartDownloadSuccess(PackDownloadInfo packDownloadInfo, boolean fromPause) {
        for (IPackStateCallback callback : callbackList) {
            callback.onStartDownloadSuccess(packDownloadInfo, fromPause);
        }
    }

    @Override
    public void onDownloadEnd(PackDownloadInfo packDownloadInfo, boolean fromPause) {
        for (IPackStateCallback callback : callbackList) {
            callback.onDownloadEnd(packDownloadInfo, fromPause);
        }
    }

    @Override
    public void onDownloadNetStateChange(boolean isNetAvailable, boolean isWifi, List<String> downloadList) {
        for (IPackStateCallback callback : callbackList) {
            callback.onDownloadNetStateChange(isNetAvailable, isWifi, downloadList);
        }
    }

    @Override
    public void onDownloadStateUpdate(PackDownloadInfo packDownloadInfo) {
        for (IPackStateCallback callback : callbackList) {
            callback.onDownloadStateUpdate(packDownloadInfo);
        }
    }

    @Override
    public void onDownloadInfoOutOfDate(PackDownloadInfo packDownloadInfo) {
        for (IPackStateCallback callback : callbackList) {
            callback.onDownloadInfoOutOfDate(packDownloadInfo);
        }
    }
}
