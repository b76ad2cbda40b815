/*
 * A singleton for store-delivered asset packs that reports everything as unsupported. isSupport
 * and isInstall return false and getDownloadInfo returns null. Downloads and list checks fail
 * through their listeners, so callers take their other download path.
 */
package com.ralbetec.jalnoren.gameassets.base;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListListener;
import com.ralbetec.jalnoren.gameassets.base.template.IGameAssetsTask;
import com.ralbetec.jalnoren.gameassets.base.template.OnStateUpdateListener;

import java.util.List;

/**
 * 商店分发的资源包（Bundle 下载）管理。
 * 资源包只能由应用商店随安装包下发；没有接入商店分发时不支持，调用方改走普通下载。
 */
public class GameAssetsManager {
    private static final GameAssetsManager INSTANCE = new GameAssetsManager();
    private OnStateUpdateListener onStateUpdateListener;
    private boolean hasInit = false;

    public static GameAssetsManager get() {
        return INSTANCE;
    }

    public void init() {
        hasInit = true;
    }

    /**
     * 本安装包没有接入商店资源包分发
     */
    public boolean isSupport() {
        return false;
    }

    public void setOnStateUpdateListener(OnStateUpdateListener listener) {
        this.onStateUpdateListener = listener;
    }

    public boolean isInstall(String key) {
        return false;
    }

    public DynamicDownloadInfo getDownloadInfo(String key) {
        return null;
    }

    /**
     * The task does nothing until execute is called. It then reports onFailed with code -1 to
     * whichever listener is set at that moment, or to no one if none is set.
     */
    public IGameAssetsTask download(final String key) {
        return new IGameAssetsTask() {
            @Override
            public void execute() {
                if (onStateUpdateListener != null) {
                    onStateUpdateListener.onFailed(key, -1, "不支持Bundle下载");
                }
            }
        };
    }

    public void stop(String key) {
    }

    public void stopNClear(String key) {
    }

    /**
     * Fails at once, before returning, with an UnsupportedOperationException, and onSuccess is
     * never called.
     */
    public void checkKeyListState(List<String> keyList, IGACheckListListener listener) {
        if (listener != null) {
            listener.onFailed(new UnsupportedOperationException("不支持Bundle下载"));
        }
    }
}
