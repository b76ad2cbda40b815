package com.ralbetec.jalnoren.main.adapter.view.prefecture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnoren.managers.HomeDefaultPackManager
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.AdapterPrefectureMainCourseBinding
import com.jalnoren.plugin.packmanager.data.CommonItem
import com.jalnoren.plugin.packmanager.data.HomeDefaultPackData
import com.jalnoren.plugin.packmanager.data.PackItemBean
import com.jalnoren.utils.AudioCacheUtils
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureMainGameData
import com.ralbetec.jalnoren.main.core.BaseContentItemData
import com.ralbetec.jalnoren.main.core.BaseGameItemView
import com.ralbetec.jalnoren.main.manager.HomeDataManager
import com.ralbetec.jalnoren.packmanager.PackManager
import com.superdo.magina.autolayout.util.LayoutUtil
import java.io.File

/**
 * Game item in a prefecture list; keeps the item bean's title audio local path set and shows wave
 * progress only after this item was clicked.
 */
open class PrefectureMainGameItemView @JvmOverloads constructor(
    private val mContext: Context,
    private val attributeSet: AttributeSet? = null,
) : BaseGameItemView<PrefectureMainGameData>(mContext, attributeSet) {

    private val logTag = "PrefectureMainGameItemView"

    private lateinit var mBinding: AdapterPrefectureMainCourseBinding

    var subCoursesDataList: List<BaseContentItemData> = mutableListOf()
    private lateinit var logic: PrefectureMainCommonLogic<PrefectureMainGameData>


    var clickMainFunction: (() -> Boolean)? = null

    private fun logItemInfo(info: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(logTag, "专题索引：${mItemData.index}, 包名：${mItemData.packageKey}, $info")
        }
    }

    override fun initView() {
        mBinding = AdapterPrefectureMainCourseBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun refreshUI() {
        super.refreshUI()
        logic.refreshUI(mBinding)
        prepareTitleAudio(mItemData, true)
        BBHomeCommonLogic.showMd5ForTest(mBinding.md5Tv, mItemData?.packKey)
    }

    /**
     * Tablets at lower precision use the pad frame with a taller content area (377 against 336)
     * set 41 rather than 61 down; the frame itself is always 640 by 460.
     */
    fun adapterUI(isLowerPrecision: Boolean) {
        val isTableSizeDevice = BBCommonHelp.isTableSizeDevice()
        if (isTableSizeDevice && isLowerPrecision) {
            val width = 640f
            val height = 460f
            mBinding.apply {
                backgroundImage.setImageResource(R.mipmap.main_bg_popularscience_frame_pad)
                LayoutUtil.adapterView4RL(backgroundImage, width, height, 0f, 72f, 0f, 0f)
                LayoutUtil.adapterView4RL(contentLayout, 545f, 377f, 0f, 41f, 0f, 0f)
            }
        } else {
            val width = 640f
            val height = 460f
            mBinding.apply {
                backgroundImage.setImageResource(R.mipmap.main_bg_popularscience_frame)
                LayoutUtil.adapterView4RL(backgroundImage, width, height, 0f, 52f, 0f, 0f)
                LayoutUtil.adapterView4RL(contentLayout, 545f, 336f, 0f, 61f, 0f, 0f)
            }
        }
    }


    private fun prepareTitleAudio(data: BaseGameData?, showLoading: Boolean) {
        val view = this
        if (data is PrefectureMainGameData) {
            if (HomeDataManager.isUseDefaultData) {
                useDefaultTitleAudio(data)
                val itemBean = data.itemBean
                if (itemBean is PackItemBean) {
                    itemBean.isRewardPage = false
                }
                return
            }
            // Falls back to an empty string when the bean or its audio is null; the request is
            // still made with that value.
            val titleAudio = mItemData?.itemBean?.titleAudio ?: ""
            // Built-in packs get the default audio path at once and only replace it when the
            // server audio arrives.
            if (HomeDefaultPackManager.checkDefault(data.packageKey)) {
                requestTitleAudio(titleAudio, data, view)
            } else {
                if (showLoading) {
                    // result not used
                    PackManager.getInstance().isInstall(data.packKey)
                }
                // A click (showLoading false) always fetches the audio; a refresh fetches only
                // when the pack is installed.
                if (!showLoading) {
                    downloadTitleAudio(titleAudio, view, data)
                } else {
                    if (PackManager.getInstance().isInstall(data.packKey)) {
                        downloadTitleAudio(titleAudio, view, data)
                    }
                }
            }
        }
    }

    /**
     * The default path is written before the request, so a failed request leaves the default in
     * place rather than an empty path.
     */
    private fun requestTitleAudio(
        titleAudio: String,
        data: PrefectureMainGameData,
        view: PrefectureMainGameItemView,
    ) {
        var localPath = ""
        useDefaultTitleAudio(data)
        AudioCacheUtils.request(titleAudio, object : AudioCacheUtils.Listener {
            override fun onSuccess(file: File) {
                localPath = file.absolutePath
                view.logItemInfo("mainTitleImg: 内置子包，服务端音频，下载成功，本地地址：$localPath")
                applyTitleAudioPath(localPath, data)
            }

            override fun onFailed(message: String) {
            }

            override fun onStart(filePath: String) {}
        })
    }

    /**
     * The local path follows the download: the target path on start, the final path on success,
     * and empty on failure, so a failed fetch never leaves a path to a partial file.
     */
    private fun downloadTitleAudio(
        titleAudio: String,
        view: PrefectureMainGameItemView,
        data: PrefectureMainGameData,
    ) {
        AudioCacheUtils.request(titleAudio, object : AudioCacheUtils.Listener {
            override fun onFailed(message: String) {
                view.logItemInfo("mainTitleAudio: 下载失败：$message")
                data.itemBean?.let {
                    (it as CommonItem).titleAudioLocalPath = ""
                }
            }

            override fun onStart(filePath: String) {
                view.logItemInfo("mainTitleAudio: 开始下载，本地地址：$filePath")
                data.itemBean?.let {
                    (it as CommonItem).titleAudioLocalPath = filePath
                }
            }

            override fun onSuccess(file: File) {
                val absolutePath = file.absolutePath
                data.itemBean?.let {
                    (it as CommonItem).titleAudioLocalPath = absolutePath
                }
                view.logItemInfo("mainTitleAudio: 下载成功，本地地址：$absolutePath")
            }
        })
    }

    /**
     * Blank paths are ignored so a blank result cannot overwrite the default path.
     */
    private fun applyTitleAudioPath(titleAudioPath: String, data: PrefectureMainGameData) {
        if (titleAudioPath.isNotBlank()) {
            data.itemBean?.let {
                (it as CommonItem).titleAudioLocalPath = titleAudioPath
            }
        }
    }

    /**
     * Returns true to swallow the click. The external handler wins first; an empty pack identifier
     * or a locked pack lets the base class handle it.
     */
    override fun interceptClick(data: BaseGameData?): Boolean {
        if (clickMainFunction?.invoke() == true) {
            return true
        }

        val packIdentify = mItemData?.packIdentify ?: ""
        if (packIdentify.isEmpty()) {
            return false
        }
        prepareTitleAudio(data, false)
        if (isLockedPack(packIdentify)) {
            return false
        }

        // Set before the downloading check so progress callbacks start drawing the wave for this
        // item.
        mItemData.isShowProgress = true
        if (PackManager.getInstance().isDownloading(packIdentify)) {
            BBLogUtil.d("PackageABTestManager_TAG", "MainGameItem onItemClick, isDownloading")
            handleDownloadingTip(packIdentify)
            return true
        }
        return false
    }

    /**
     * Progress is drawn only for items the user clicked; other downloads of the same pack stay
     * hidden.
     */
    override fun onDownloadProgress(progress: Int) {
        if (!mItemData.isShowProgress) {
            return
        }
        mBinding.waveView.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            setProgress(progress)
        }
    }


    override fun onItemTouch(isDown: Boolean) {

    }

    /**
     * Progress goes back to 100 before hiding, so the next show does not flash a stale value.
     */
    override fun resetDownloadState() {
        mBinding.waveView.apply {
            setProgress(100)
            visibility = View.GONE
        }
    }

    override fun isAnimationEnabled(): Boolean {
        return false
    }

    /**
     * The logic object is rebuilt on every setData, so setData must run before refreshUI or the
     * lateinit read there throws.
     */
    override fun setData(mItemData: PrefectureMainGameData?) {
        this.mItemData = mItemData
        logic = PrefectureMainCommonLogic(this.mItemData)
    }

    override fun downloadCompleted() {
        super.downloadCompleted()
        mItemData.isShowProgress = false
    }

    companion object {

        /**
         * Writes the built-in pack's title audio path; the bean must be a CommonItem or the cast
         * throws.
         */
        private fun useDefaultTitleAudio(data: PrefectureMainGameData) {
            data.itemBean?.let {
                (it as CommonItem).titleAudioLocalPath = HomeDefaultPackData.getDEFAULT_PACKAGE_MAIN_TITLE_AUDIO_SD_PATH()
            }
        }
    }

}
