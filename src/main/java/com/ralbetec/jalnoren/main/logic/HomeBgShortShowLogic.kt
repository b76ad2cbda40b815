/*
 * Builds the local copy of the home background config, whose fields hold checked local file paths
 * in place of the remote URLs. init checks whether the config is usable, reads it through
 * ConfigManager and starts downloads of the music, the background images and, depending on device
 * and config, the snowflake and gift elements. Results are written into localBean by the download
 * callbacks as they run, so readers see only what has arrived so far. getBgMusicPath is the read
 * side that HomeBgSoundManager uses. Until init runs, or after a failed check, localBean is null
 * and every path read returns empty.
 */
package com.ralbetec.jalnoren.main.logic

import com.jalnoren.config.BBConfigLogic
import com.jalnoren.config.ConfigConstants
import com.jalnoren.config.bean.HomeBackgroundConfigBean
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBFileUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager

/**
 * 描述：首页背景展示
 */
object HomeBgShortShowLogic : BBConfigLogic() {

    /**
     * Reset to a fresh bean on each successful init and set to null when the config check fails.
     */
    var localBean: HomeBackgroundConfigBean? = null

    /**
     * Every download and the config check use this one subfolder.
     */
    override fun getSelfSecondaryFolder(): String {
        return "bb_home_bg"
    }

    override fun getSecondLogTag(): String {
        return "首页背景"
    }

    fun init(initEndCallback: ((String) -> Unit)? = null) {
        //1、检查配置是否可用
        if (checkEffectiveAndDeleteDownload(ConfigConstants.homeBackground, getSelfSecondaryFolder())) {
            val bean = ConfigManager.getInstance().getConfig(ConfigConstants.homeBackground,
                    HomeBackgroundConfigBean(),
                    HomeBackgroundConfigBean::class.java)
            // The new bean is in place before any download starts, since each callback writes
            // through localBean as it stands when that callback runs.
            localBean = HomeBackgroundConfigBean()
            //2、下载背景音
            downloadBgMusic(bean, initEndCallback)
            //3、下载背景
            downloadBgImages(bean)
            //是否为低端设备
            val needLimitCamera = UIUtil.needLimitMemoryUsage()
            showLog("后台配置：低端设备展示背景动画 = ${bean.isLowDeviceShowAnimation}, 低端设备=${needLimitCamera}")
            // Animation elements download when the config allows them on low-end devices or when
            // the device is not limited. For example, flag false on a limited device skips both,
            // leaving bgFlakeList and bgGiftList unset in the fresh bean.
            if (bean.isLowDeviceShowAnimation || !needLimitCamera) {
                showLog("展示背景动画")
                //4、下载雪花元素
                downloadFlakeList(bean)
                //5、下载礼物元素
                downloadGiftList(bean)
            } else {
                showLog("不展示背景动画")
            }
        } else {
            localBean = null
            // The caller is still answered when the config is unusable, with an empty path.
            initEndCallback?.invoke("")
        }
    }

    //下载背景音
    private fun downloadBgMusic(bean: HomeBackgroundConfigBean, initEndCallback: ((String) -> Unit)? = null) {
        // Cleared first so getBgMusicPath returns "" until the callback stores a checked path.
        localBean?.bgMusic = ""
        BBCommonHelp.downloadFile(getSelfSecondaryFolder(), bean.bgMusic, {
            // Only a path that passes checkFile is kept; otherwise "" makes HomeBgSoundManager
            // fall back to its bundled track.
            if (BBFileUtil.checkFile(it)) {
                localBean?.bgMusic = it
            } else {
                localBean?.bgMusic = ""
            }
            // downloadFile calls this on success and on failure alike, so initEndCallback is
            // answered once either way, with "" when no file came.
            initEndCallback?.invoke(localBean?.bgMusic ?: "")
        }, {
            showLog("背景音, $it")
        })
    }

    //下载背景
    private fun downloadBgImages(bean: HomeBackgroundConfigBean) {
        // A null list in the config leaves localBean.bgList at the fresh bean's default, while an
        // empty one sets it to null.
        bean.bgList?.let {
            if (it.isEmpty()) {
                localBean?.bgList = null
            } else {
                localBean?.bgList = mutableListOf()
                it.forEach { background ->
                    val tempBackground = HomeBackgroundConfigBean.BackgroundImage()
                    // The placeholder is added before its download, so list positions match config
                    // order. An entry whose callback has not run keeps the placeholder's default
                    // fields.
                    localBean?.bgList?.add(tempBackground)
                    // Only one variant is fetched per entry: pad on tablet-size devices, phone
                    // otherwise. The other field keeps its default.
                    if (BBCommonHelp.isTableSizeDevice()) {
                        //平板
                        BBCommonHelp.downloadFile(getSelfSecondaryFolder(), background.pad, {
                            if (BBFileUtil.checkFile(it)) {
                                tempBackground.pad = it
                            } else {
                                tempBackground.pad = ""
                            }
                        }, {
                            showLog("背景, 平板, $it")
                        })
                    } else {
                        BBCommonHelp.downloadFile(getSelfSecondaryFolder(), background.phone, {
                            if (BBFileUtil.checkFile(it)) {
                                tempBackground.phone = it
                            } else {
                                tempBackground.phone = ""
                            }
                        }, {
                            showLog("背景, 手机, $it")
                        })
                    }
                }
            }
        }
    }

    //下载雪花元素
    private fun downloadFlakeList(bean: HomeBackgroundConfigBean) {
        bean.bgFlakeList?.let {
            if (it.isEmpty()) {
                localBean?.bgFlakeList = null
            } else {
                // Unlike backgrounds, flake paths are appended only on a passing check, in the
                // order callbacks run. Three URLs with one failing give a two-item list.
                localBean?.bgFlakeList = mutableListOf()
                it.forEach { url ->
                    BBCommonHelp.downloadFile(getSelfSecondaryFolder(), url, {
                        if (BBFileUtil.checkFile(it)) {
                            localBean?.bgFlakeList?.add(it)
                        }
                    }, {
                        showLog("雪花元素, $it")
                    })
                }
            }
        }
    }

    //下载礼物元素
    private fun downloadGiftList(bean: HomeBackgroundConfigBean) {
        bean.bgGiftList?.let {
            if (it.isEmpty()) {
                localBean?.bgGiftList = null
            } else {
                // Same rule as the flakes: only checked paths are added, in callback order.
                localBean?.bgGiftList = mutableListOf()
                it.forEach { url ->
                    BBCommonHelp.downloadFile(getSelfSecondaryFolder(), url, {
                        if (BBFileUtil.checkFile(it)) {
                            localBean?.bgGiftList?.add(it)
                        }
                    }, {
                        showLog("礼物元素, $it")
                    })
                }
            }
        }
    }

    fun getBgMusicPath(): String {
        val path = localBean?.bgMusic
        if (path.isNullOrEmpty()) {
            return ""
        }
        // The file is checked again here, so a file removed after its download yields "" rather
        // than a dead path.
        return if (BBFileUtil.checkFile(path)) {
            path
        } else {
            ""
        }
    }
}
