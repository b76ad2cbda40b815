/*
 * Stores update info from the query in GoogleUpdateManager.initUpdateManager, but only when an
 * update is available or a flexible download already awaits install. Otherwise nothing is stored,
 * and while appUpdateInfo stays null, canStartUpdate and startUpdate return false.
 */
package com.jalnoren.plugin.googleupdate.common

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * Google Play：Handles update availability callbacks and caches availability state.
 */
internal object UpdateAvailabilityHandler {
    private const val TAG = "PluginGoogleUpdate"

    fun handleUpdateAvailability(info: AppUpdateInfo) {
        val isAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        LogUtil.i(TAG, "updateAvailability:$isAvailable")
        if (isAvailable) {
            GoogleUpdateManager.setAppUpdateInfo(info)
            GoogleUpdateManager.setAvailableVersionCode(info.availableVersionCode())
            // This check only logs: the info is stored whether or not either type is allowed, and
            // startUpdate checks the allowed types again.
            if (!info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                && !info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                LogUtil.i(TAG, "sdk don`t allow update")
            } else {
                LogUtil.i(TAG, "sdk allow update")
            }
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            LogUtil.e(TAG, "DOWNLOADED")
            GoogleUpdateManager.setAppUpdateInfo(info)
            GoogleUpdateManager.setAvailableVersionCode(info.availableVersionCode())
        }
    }
}
