/*
 * Sends update-flow events to the analytics recorder, each tagged with a label for
 * GoogleUpdateManager's current update type and with the running app's version name. Every report
 * first maps the type to a label and returns without recording anything when the label is empty,
 * that is, when no flow type was chosen. GoogleUpdateManager calls reportUpdateCompleted just
 * before launching a flow and calls reportInstallStatus for each changed install status.
 */
package com.jalnoren.plugin.googleupdate.common

import android.text.TextUtils
import com.jalnoren.analysis.AiolosAnalytics
import com.jalnoren.app.App
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus

/**
 * 谷歌商店升级事件上报
 */
object UpdateEventReporter {
    /**
     * Opaque event ids passed to the analytics recorder, one for each reported install status.
     */
    private const val EVENT_DOWNLOADED = "61cbd33b-4f1b-4712-a5cd-c43f777140c7"
    private const val EVENT_INSTALLING = "0feb6a92-59c3-4942-9d91-23e28896214e"
    private const val EVENT_INSTALLED = "dd609e9b-5452-4297-a7ee-285b3d8bd545"
    private const val EVENT_DOWNLOADING = "d2ac45b4-c19a-488f-b31f-f5d2ef48b5fd"
    private const val EVENT_CANCELED = "fcf533fa-9fa3-4883-90ab-2e3a6203b972"
    private const val EVENT_UPDATE_FAILED = "36a6dde7-faf5-44ef-aac8-b7d3f016bd1b"

    private const val EVENT_UPDATE_COMPLETED = "af819ecb-c911-442b-90a0-70430bdd6ee8"
    /**
     * Records the start of an update under the id that startUpdate records when it launches the
     * flow, with the same type label and version name as every other report here; the cancel id
     * belongs to the CANCELED install status alone.
     */
    fun reportUpdateStarted() {
        val updateType = getUpdateTypeLabel(GoogleUpdateManager.getUpdateType())
        if (TextUtils.isEmpty(updateType)) {
            return
        }
        val versionName = getVersionName(GoogleUpdateManager.getAvailableVersionCode())
        AiolosAnalytics.get().recordEvent(EVENT_UPDATE_COMPLETED, updateType, versionName)
    }

    /**
     * Maps only FLEXIBLE and IMMEDIATE to labels; any other value, including NO_VALUE (-1), gives
     * an empty string, which every report treats as a reason to skip.
     */
    private fun getUpdateTypeLabel(updateType: Int): String {
        return when (updateType) {
            AppUpdateType.FLEXIBLE -> "灵活升级"
            AppUpdateType.IMMEDIATE -> "强制升级"
            else -> ""
        }
    }

    fun reportUpdateCompleted() {
        val updateType = getUpdateTypeLabel(GoogleUpdateManager.getUpdateType())
        if (TextUtils.isEmpty(updateType)) {
            return
        }
        val versionName = getVersionName(GoogleUpdateManager.getAvailableVersionCode())
        AiolosAnalytics.get().recordEvent(EVENT_UPDATE_COMPLETED, updateType, versionName)
    }

    /**
     * Uses the same guard and payload as the other reports, under the failure id.
     */
    fun reportUpdateFailed() {
        val updateType = getUpdateTypeLabel(GoogleUpdateManager.getUpdateType())
        if (TextUtils.isEmpty(updateType)) {
            return
        }
        val versionName = getVersionName(GoogleUpdateManager.getAvailableVersionCode())
        AiolosAnalytics.get().recordEvent(EVENT_UPDATE_FAILED, updateType, versionName)
    }

    private fun getVersionName(versionCode: Int): String {
        return App.get().versionName
    }

    fun reportInstallStatus(installStatus: Int) {
        val updateType = getUpdateTypeLabel(GoogleUpdateManager.getUpdateType())
        if (TextUtils.isEmpty(updateType)) {
            return
        }
        // Example: INSTALLED maps to EVENT_INSTALLED. Statuses outside these five, such as FAILED
        // or PENDING, map to an empty id and are not recorded.
        val eventId = when (installStatus) {
            InstallStatus.DOWNLOADING -> EVENT_DOWNLOADING
            InstallStatus.DOWNLOADED -> EVENT_DOWNLOADED
            InstallStatus.INSTALLING -> EVENT_INSTALLING
            InstallStatus.INSTALLED -> EVENT_INSTALLED
            InstallStatus.CANCELED -> EVENT_CANCELED
            else -> ""
        }
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        val versionName = getVersionName(GoogleUpdateManager.getAvailableVersionCode())
        AiolosAnalytics.get().recordEvent(eventId, updateType, versionName)
    }
}
