/*
 * Gives config-driven resource logic a shared base. Subclasses name their download folder and log
 * tag, and showLog prefixes each message with that tag in debug builds only. The companion's check
 * reads a config entry and decides whether it is live. When it is not, it removes that config's
 * downloads, so a lapsed config leaves no files behind.
 */
package com.jalnoren.config

import android.text.TextUtils
import com.jalnoren.bean.NetGlobalConfigWrap
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.BusinessAdUtil
import com.jalnoren.utils.PathUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import java.io.File

/**
 * Base of the logic that shows a remote-config resource set (images, sounds) downloaded into its
 * own folder under the app's path.
 */
abstract class BBConfigLogic {

    /**
     * 资源下载的二级目录
     */
    abstract fun getSelfSecondaryFolder(): String

    /**
     * 日志二级标签
     */
    abstract fun getSecondLogTag(): String

    fun showLog(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(TAG, getSecondLogTag() + ", " + msg)
        }
    }

    companion object {
        private const val TAG = "BBConfigLogic"

        /**
         * Whether the config under [configKey] is usable now: present, with data, and inside its
         * start/end time. When it is not, the files downloaded for it into [folder] are deleted.
         */
        @JvmStatic
        fun checkEffectiveAndDeleteDownload(configKey: String, folder: String): Boolean {
            val fullConfig = ConfigManager.getInstance().getFullConfig(configKey)
            var effective = false
            // A missing or empty config skips parsing and counts as not effective.
            if (!TextUtils.isEmpty(fullConfig)) {
                val wrap = JsonUtil.fromJson(fullConfig, NetGlobalConfigWrap::class.java)
                // Needs a parsed wrap, non-empty data and a current time inside the start/end
                // window. A null parse result also counts as not effective.
                effective = wrap != null && !TextUtils.isEmpty(wrap.data)
                        && BusinessAdUtil.isInShowTime(wrap.startTime, wrap.endTime)
            }
            if (!effective) {
                // Runs on every failed check, even when nothing was downloaded, because
                // deleteFolder returns at once for a folder that does not exist.
                deleteFolder(File(PathUtil.getSelfPath() + "/" + folder))
            }
            return effective
        }

        private fun deleteFolder(file: File) {
            if (!file.exists()) return
            // Children go first because File.delete fails on a non-empty directory. listFiles
            // returns null for a plain file, which ends the recursion there.
            file.listFiles()?.forEach { deleteFolder(it) }
            file.delete()
        }
    }
}
