/*
 * Resumes an immediate update that Play reports as still running after the app started it: for
 * info whose availability is DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, it relaunches the IMMEDIATE
 * flow on the main activity through GoogleUpdateManager's shared manager, and it ignores any other
 * availability.
 */
package com.jalnoren.plugin.googleupdate.common

import com.jalnoren.app.App
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Google Play：Handles in-progress immediate update resume flows.
 */
internal object InProgressUpdateHandler {
    private const val REQUEST_CODE_SELF_UPDATE = 9008

    fun resumeUpdateIfInProgress(info: AppUpdateInfo) {
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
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
