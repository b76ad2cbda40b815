/*
 * Receives asset pack events per key: progress updates, success with the pack root path and info,
 * or failure with a code and message.
 */
package com.ralbetec.jalnoren.gameassets.base.template;

import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;

public interface OnStateUpdateListener {
    void onSuccess(String key, String bundleRootPath, DynamicDownloadInfo downloadInfo);

    void onStateUpdate(String key, DynamicDownloadInfo downloadInfo);

    void onFailed(String key, int errorCode, String errorMsg);
}
