/*
 * Defines a game-asset service: checking support and version, downloading, pausing or cancelling
 * per-key assets, querying install state, root paths and download info, and registering a state
 * listener.
 */
package com.ralbetec.jalnoren.gameassets.base.template;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;

import java.util.List;

public interface IGameAssets {
    void cancel(String str);

    IGameAssetsTask checkKeyList(List<String> list);

    IGameAssetsTask download(String str);

    DynamicDownloadInfo getDownloadInfo(String str);

    String getRootPath(String str);

    String getVersion();

    boolean isInstall(String str);

    boolean isSupport();

    void pause(String str);

    void setOnStateUpdateListener(OnStateUpdateListener onStateUpdateListener);
}
