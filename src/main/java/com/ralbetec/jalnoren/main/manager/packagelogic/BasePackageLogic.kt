/*
 * Holds the shared state and helpers behind each package download strategy, while subclasses
 * supply the download, play and click handling. handlePackageList splits sub-package keys into
 * availablePackages and uninstalledPackages. moveToNext then steps through availablePackages using
 * currentIndex and currentPackage. isNetworkAllowed, reportDownloadClick and logDebug are shared
 * by every subclass.
 */
package com.ralbetec.jalnoren.main.manager.packagelogic

import android.content.Context
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager
import com.jalnoren.managers.UserManager
import com.jalnoren.plugin.packmanager.data.PackItemBean
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.packmanager.PackManager

abstract class BasePackageLogic {
    /** 是否工作中 */
    var isProjectEnable = false

    /** 可下载的包集合 */
    protected var availablePackages: MutableList<String> = ArrayList()

    /** 未下载的包集合 */
    protected var uninstalledPackages: MutableList<String> = ArrayList()

    /** 当前所执行的包名 */
    protected var currentPackage = ""

    /** 当前所执行的包的位置 */
    protected var currentIndex = -1

    /**
     * 是否可下载
     *
     * @return true-可下载，false-不可下载
     */
    protected val isNetworkAllowed: Boolean
        get() {
            // Wi-Fi allows the download outright, and the traffic verify switch matters only when
            // Wi-Fi is not active.
            if (NetUtil.isWiFiActive()) {
                //wifi可以下载
                return true
            }
            // On mobile data, downloading is allowed only while the traffic verify switch is off.
            if (NetUtil.isUseTraffic()) {
                //有流量的情况
                return !UserManager.getSwitchTrafficVerify()
            }
            return false
        }

    /** 重置 */
    open fun reset() {
        logDebug {
            "配置重置"
        }
        // Only the enable flag is cleared, so the package lists and the current position survive a
        // reset.
        isProjectEnable = false
    }

    /** 点击并直接执行下载 */
    abstract fun download(
        context: Context, parentMenuKey: MutableList<String?>?,
        PageName: String?, itemBean: PackItemBean,
        position: Int, intoTheGame: Boolean, from: String
    )

    /** 点击并未下载完成时是否触发 */
    abstract fun isByClickPackage(packageKey: String): Boolean

    /** 开始下载，可以用于自动下载时触发 */
    abstract fun play(executingDownload: Boolean)

    /**
     * 移动到下一个
     */
    protected fun moveToNext() {
        // From the initial -1, the first call moves to index 0 and sets currentPackage to
        // availablePackages[0]. Past the end, both fields stay unchanged.
        if (!CollectionUtil.checkIndex(availablePackages, currentIndex + 1)) {
            return
        }
        currentIndex++
        currentPackage = availablePackages[currentIndex]
    }

    /**
     * 处理子包数据，分出可下载集合与未下载集合
     *
     * @param packKeyList 子包key
     */
    protected fun handlePackageList(packKeyList: List<String>?) {
        if (packKeyList == null || packKeyList.isEmpty()) {
            return
        }
        // Keys are appended, not replaced, so a second call with the same keys adds duplicates to
        // both lists.
        for (packKey in packKeyList) {
            logDebug {
                "子包key:$packKey"
            }
            val packInfo = PackManager.getInstance().getPackInfo(packKey)
            // A null pack info is treated like one without content, and the key goes into neither
            // list.
            if (packInfo?.hasContent() == true) {
                availablePackages.add(packKey)
                // Uninstalled keys are only ever added here, so each one is also in
                // availablePackages.
                if (PackManager.getInstance().isInstall(packKey)) {
                    logDebug {
                        "子包key:$packKey 已下载"
                    }
                } else {
                    uninstalledPackages.add(packKey)
                }
            } else {
                logDebug {
                    "子包key:$packKey 无内容"
                }
            }
        }
    }

    /**
     * 上报下载
     *
     * @param packageName 上。下载事件 关卡名
     */
    protected fun reportDownloadClick(packageName: String?) {
        AnalysisManager.recordEvent(
            WorldCommonAnalyticsManager.HOME_ITEM_CLICK,
            packageName,
            "下载"
        )
    }

    /**
     * The message lambda runs only when BBHelper.isDebug() is true, and it logs under
     * PackageABTestManager's tag.
     */
    protected fun logDebug(msgFunc: () -> String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(PackageABTestManager.TAG, msgFunc())
        }
    }
}
