/*
 * Implements the default strategy: a click always reports an analytics event, but a download
 * starts only when intoTheGame is set, and nothing downloads automatically. The download request
 * carries the item's display and tracking fields as keyed extras and shows the download dialog
 * when a result arrives.
 */
package com.ralbetec.jalnoren.main.manager.packagelogic

import android.content.Context
import com.jalnoren.plugin.packmanager.data.PackItemBean
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.main.download.PackageDownloadManager
import com.ralbetec.jalnoren.main.manager.HomeDataManager
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage

/**
 * 普通逻辑
 * 1.不自动下载
 * 2.主动调用下载
 */
class NormalPackageLogic : BasePackageLogic() {

    override fun download(
        context: Context, parentMenuKey: MutableList<String?>?,
        PageName: String?, itemBean: PackItemBean,
        position: Int, intoTheGame: Boolean, from: String
    ) {
        // The event is reported before the intoTheGame check, so clicks are counted even when
        // nothing is downloaded.
        reportDownloadClick(PageName)
        if (intoTheGame) {
            LogUtil.i("【下载】", "单个下载:" + itemBean.packKey)
            // Each put attaches one extra under a string key, and start() launches the request.
            // The result listener shows the download dialog for the same packKey and from value
            // using the caller's context.
            PackDownloadManage.getInstance()
                .download(itemBean.packKey)
                .addResultListener {
                    // 下载弹窗
                    PackageDownloadManager.showDownloadDialog(itemBean.packKey, from, context)
                }
                .put("KEY_SUBCOURSES_PACKAGE_NAME_LIST", parentMenuKey)
                .put("KEY_COLUMN_INFO", itemBean.columnInfo)
                .put("KEY_CLASSIFY_INFO", itemBean.classifyInfo)
                .put("INTO_GAME_SILENCE_DOWNLOADING", false)
                .put("KEY_SCENE_PARAM", itemBean.sceneParam)
                .put("KEY_LOCAL_REPORT_TITLE", itemBean.localReportTitle)
                .put("KEY_POSITION", position)
                .put("from", from)
                .put("KEY_SUBPACKAGE_NAME", itemBean.title)
                .put("KEY_SUBPACKAGE_IMAGE_URL_H", itemBean.image_H)
                .put("KEY_PAY_TAG", itemBean.payTypeForSharjah)
                .put("KEY_TAY_TAG", itemBean.tagTypeForSharjah)
                .put("KEY_TITLE_IMAGE_LOCAL_PATH", itemBean.titleImageLocalPath)
                .put(
                    "KEY_TITLE_AUDIO_LOCAL_PATH",
                    itemBean.getTitleAudioLocalPathWithSwitch(HomeDataManager.isUseDefaultData)
                )
                .put("KEY_IS_REWARD_PAGE", itemBean.isRewardPage)
                .put("KEY_PASTER_ID", itemBean.pasterID)
                .put("KEY_AREA_DATA_ID", itemBean.areaDataID)
                .start()
        }
    }

    /**
     * This only logs, so automatic download never starts under this strategy.
     */
    override fun play(executingDownload: Boolean) {
        logDebug {
            "默认方案，play"
        }
    }

    /**
     * Returns true for any key, so click handling applies to every package.
     */
    override fun isByClickPackage(packageKey: String): Boolean {
        return true
    }
}
