/*
 * Holds the shared state for Play in-app updates. initUpdateManager creates the AppUpdateManager
 * and queries update info, which UpdateAvailabilityHandler stores back here; it also registers a
 * listener that forwards changed install statuses to UpdateEventReporter. A caller checks
 * canStartUpdate, and then startUpdate picks IMMEDIATE or FLEXIBLE from the remote config, the
 * info and a once-a-day rule before launching the flow. completeFlexibleUpdate and
 * resumeImmediateUpdate later re-query info and pass it to the install or resume handler that
 * matches the stored type.
 */
package com.jalnoren.plugin.googleupdate.common

import com.jalnoren.app.App
import com.jalnoren.plugin.googleupdate.bean.UpdateDataBean
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.SpUtil
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

object GoogleUpdateManager {

    private const val TAG = "PluginGoogleUpdate"
    private const val REQUEST_CODE_SELF_UPDATE = 9008

    //升级类型
    private val NO_VALUE = -1
    /**
     * Holds the type launched by the last startUpdate, or NO_VALUE. Reports are skipped for
     * NO_VALUE, and the complete and resume methods act only on their own type.
     */
    private var updateType: Int = NO_VALUE

    //更新信息
    private var appUpdateInfo: AppUpdateInfo? = null
    private var updateConfig: UpdateDataBean? = null
    /**
     * Set only by initUpdateManager, which returns early without network; reading it while unset
     * throws UninitializedPropertyAccessException. Cached info can exist only after it is set,
     * because only its query callback stores info.
     */
    private lateinit var mAppUpdateManager: AppUpdateManager

    //下载状态监听
    private lateinit var mInstallStateUpdatedListener: InstallStateUpdatedListener
    /**
     * Last status forwarded, starting at 0; it is compared so that repeated callbacks with the
     * same status are dropped.
     */
    private var lastInstallStatus: Int = 0

    private var availableVersionCode: Int = 0

    private val SHOW_TIME_KEY = "plugin_google_update_show_time"
    /**
     * True unless today's day number is stored; a missing key reads as 0. startUpdate stores the
     * day when it picks FLEXIBLE, so the flexible prompt shows at most once per UTC day.
     */
    private fun shouldShowToday(): Boolean {
        val showTime = SpUtil.getInstance().getLong(SHOW_TIME_KEY, 0)
        return getCurrentDay() != showTime
    }

    private fun saveShowTime() {
        SpUtil.getInstance().putLong(SHOW_TIME_KEY, getCurrentDay())
    }

    fun getAppUpdateManager(): AppUpdateManager {
        return mAppUpdateManager
    }

    /**
     * Whole UTC days since the epoch: 172,800,000 ms is 172,800 s, then 2,880 min, 48 h, giving
     * day 2; the day changes at UTC midnight.
     */
    private fun getCurrentDay(): Long {
        return (System.currentTimeMillis() / 1000) / 60 / 60 / 24
    }

    private fun loadUpdateConfig() {
        // Fetched only while null, so once a config is loaded it is kept for the rest of the
        // process.
        if (updateConfig == null) {
            updateConfig = ConfigManager.getInstance().getConfig(
                "matrix_JalnoRen_Update_Oversea",
                UpdateDataBean(),
                UpdateDataBean::class.java
            )
        }
    }

    /**
     * Mirrors the choice in startUpdate without saving the day. It returns false with no cached
     * info or when the config switches updating off, and true if a download awaits install or a
     * forced config meets info that allows IMMEDIATE. Otherwise it returns true only when FLEXIBLE
     * is allowed on a day not yet shown. A null config counts as enabled and not forced.
     */
    fun canStartUpdate(): Boolean {
        loadUpdateConfig()
        if (appUpdateInfo == null) {
            LogUtil.i(
                TAG,
                "data is empty" + (updateConfig == null) + " " + (appUpdateInfo == null)
            )
            return false
        }
        if (updateConfig != null && !updateConfig!!.isUpdate()) {
            LogUtil.i(TAG, "关闭自更新")
            return false
        }
        if (appUpdateInfo!!.installStatus() == InstallStatus.DOWNLOADED){
            return true
        }
        val updateTypeType = if (updateConfig != null && updateConfig!!.isUpdate() && updateConfig!!.isForce())
            AppUpdateType.IMMEDIATE
        else
            AppUpdateType.FLEXIBLE
        return if (updateTypeType == AppUpdateType.IMMEDIATE && appUpdateInfo!!.isUpdateTypeAllowed(
                AppUpdateType.IMMEDIATE
            )
        ) {
            true
        } else {
            if (shouldShowToday() && appUpdateInfo!!.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                true
            } else {
                false
            }
        }
    }
    /**
     * Does not load the config, so the forced path needs canStartUpdate or another load to run
     * first. Returns true once the flow has been requested.
     */
    fun startUpdate() : Boolean{
        if (appUpdateInfo == null) {
            LogUtil.i(
                TAG,
                "data is empty" + (updateConfig == null) + " " + (appUpdateInfo == null)
            )
            return false
        }
        if (App.get().mainActivity == null) {
            LogUtil.i(TAG, "mainActivity is null")
            return false
        }
        // Example: a forced config whose info does not allow IMMEDIATE falls through to the
        // download check and then to the daily flexible rule.
        updateType = if (updateConfig != null && updateConfig!!.isUpdate() && updateConfig!!.isForce() && appUpdateInfo!!.isUpdateTypeAllowed(
                AppUpdateType.IMMEDIATE
            )
        ) {
            AppUpdateType.IMMEDIATE
        } else {
            if (appUpdateInfo!!.installStatus() == InstallStatus.DOWNLOADED){
                //说明灵活升级已经下载完成，准备安装
                AppUpdateType.IMMEDIATE
            }else{
                //正常流程
                if (shouldShowToday() && appUpdateInfo!!.isUpdateTypeAllowed(
                        AppUpdateType.FLEXIBLE
                    )
                ) {
                    saveShowTime()
                    AppUpdateType.FLEXIBLE
                } else {
                    //不满足条件
                    NO_VALUE
                }
            }

        }
        LogUtil.i(TAG, "current update type is $updateType")
        if (updateType == NO_VALUE) {
            return false
        }
        // Recorded before the flow starts, after updateType holds the chosen type, so the label is
        // not empty.
        UpdateEventReporter.reportUpdateCompleted()
        mAppUpdateManager.startUpdateFlowForResult(
            appUpdateInfo!!,
            updateType,
            App.get().mainActivity,
            REQUEST_CODE_SELF_UPDATE
        )

        return true
    }

    fun completeFlexibleUpdate() {
        if (updateType != AppUpdateType.FLEXIBLE) return
        val manager = mAppUpdateManager
        manager.appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
            DownloadedInstallHandler.startUpdateIfDownloaded(info)
        }
    }

    fun getAvailableVersionCode(): Int {
        return availableVersionCode
    }


    fun resumeImmediateUpdate() {
        if (updateType != AppUpdateType.IMMEDIATE) return
        val manager = mAppUpdateManager
        manager.appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
            InProgressUpdateHandler.resumeUpdateIfInProgress(
                info
            )
        }
    }

    fun getUpdateType(): Int {
        return updateType
    }

    /**
     * 创建更新实例和监听
     */
    fun initUpdateManager() {
        if (!NetUtil.isNetActive()) return
        mAppUpdateManager = AppUpdateManagerFactory.create(App.get())
        val manager = mAppUpdateManager
        manager.appUpdateInfo
            .addOnSuccessListener { info: AppUpdateInfo ->
                UpdateAvailabilityHandler.handleUpdateAvailability(info)
            }
        mInstallStateUpdatedListener = InstallStateUpdatedListener(::onInstallStateUpdated).also {
            manager.registerListener(it)
        }
    }

    fun setAppUpdateInfo(info: AppUpdateInfo) {
        appUpdateInfo = info
    }

    fun setAvailableVersionCode(versionCode: Int) {
        availableVersionCode = versionCode
    }

    fun setUpdateType(type: Int) {
        updateType = type
    }

    private fun onInstallStateUpdated(state: InstallState) {
        // Each status change is forwarded once; the reporter then drops statuses it has no event
        // for.
        if (lastInstallStatus == state.installStatus()) {
            return
        }
        lastInstallStatus = state.installStatus()
        UpdateEventReporter.reportInstallStatus(lastInstallStatus)
    }




}
