/*
 * Installs a flexible update once its download has finished: when the given info reports
 * DOWNLOADED, it starts the Play update flow as IMMEDIATE on the main activity, using the manager
 * that GoogleUpdateManager.initUpdateManager created; otherwise it does nothing.
 */
package com.jalnoren.plugin.googleupdate.common

import com.jalnoren.app.App
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus

/**
 * Google Play：灵活升级下载完成后的安装处理器。
 */
internal object DownloadedInstallHandler {
    private const val REQUEST_CODE_SELF_UPDATE = 9008

    fun startUpdateIfDownloaded(info: AppUpdateInfo) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            val manager = GoogleUpdateManager.getAppUpdateManager()
            manager.startUpdateFlowForResult(
                info,
                AppUpdateType.IMMEDIATE,
                App.get().mainActivity,
                REQUEST_CODE_SELF_UPDATE
            )
        }
    }
}
