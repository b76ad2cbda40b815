/*
 * Builds the list of local and downloaded game packages with their description lines and total
 * size, and hands both to the view. loadPackages walks the pack manager's records and drops
 * packages that are currently open or preset, using isPresetPackage. It wraps the rest in
 * SonPackageBean and delivers the formatted total before the list.
 */
package com.jalnoren.plugin.parentcenter.space.repository

import com.jalnoren.managers.HomeDefaultPackManager
import com.jalnoren.managers.HomePageManager
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BasePresenter2
import com.jalnoren.plugin.parentcenter.bean.SonPackageBean
import com.jalnoren.plugin.parentcenter.util.TabUtils
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.SdUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.packmanager.PackManager

/**
 * 获取游戏包集合Presenter
 */
class SonPackagePresenter(val view: ParentSpaceCallback) :
    BasePresenter2<ParentSpaceCallback>() {

    /**
     * 判断是否为预置游戏包
     */
    private fun isPresetPackage(key: String): Boolean {
        // The volcano key counts as preset only when HomeDefaultPackManager.checkDefault confirms
        // it. The reward key always counts as preset, and any other key never does.
        return if (key == "U2dCourseVolcano") {
            HomeDefaultPackManager.checkDefault(key);
        } else {
            key == "U2dCourseReward"
        }
    }

    /**
     * 获取游戏包集合
     */
    fun loadPackages() {
        val hasUninstallData =
            PackManager.getInstance().getAllLocalNDownloadInfo(false, true, false)
        var listSize = 0L
        var data = mutableListOf<SonPackageBean>()
        for (packInfo in hasUninstallData) {
            if (HomePageManager.getInstance().isGameOpening(packInfo.key)) {
                continue
            }
            if (isPresetPackage(packInfo.key)){
                continue
            }
            var sonPackage = SonPackageBean(packInfo)
            // The total covers only packages that pass both filters, so the size shown matches the
            // delivered list.
            listSize += sonPackage.packSize
            if (PackManager.getInstance().isInstall(packInfo.key)) {
                sonPackage.describe =
                    SdUtil.getFormatSize(sonPackage.packSize) + "    " + TabUtils.formatLastUsed(sonPackage.timestamp)
            } else {
                sonPackage.describe =
                    SdUtil.getFormatSize(sonPackage.packSize) + "    " + UIUtil.getString(R.string.pc_download_resource_uninstall)
            }
            if (!ApkUtil.isInternationalApp()) {
                sonPackage.describe = "大小: " + sonPackage.describe
            }
            data.add(sonPackage)
        }

        // Called before onPackagesLoaded with the formatted sum; when every record is filtered
        // out, the sum is zero.
        view.onLoadError(SdUtil.getFormatSize(listSize))
        view.onPackagesLoaded(data)
    }

}
