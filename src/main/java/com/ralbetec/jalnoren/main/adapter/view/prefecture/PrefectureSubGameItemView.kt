/*
 * Game tile for a prefecture sub-course list that shows download progress in a wave view. initView
 * must run before setData, because setData passes the binding to a new PrefectureSubCommonLogic.
 * setData also copies subCourseClickFunction, so the hook has to be assigned first. On a click,
 * interceptClick sets the isShowProgress flag. onDownloadProgress shows the wave only while that
 * flag is set. downloadCompleted clears the flag again.
 */
package com.ralbetec.jalnoren.main.adapter.view.prefecture

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalnoren.plugin.main.databinding.AdapterPrefectureSubCourseBinding
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData
import com.ralbetec.jalnoren.main.adapter.data.PrefectureSubCourseGameData
import com.ralbetec.jalnoren.main.core.BaseGameItemView
import com.ralbetec.jalnoren.packmanager.PackManager

class PrefectureSubGameItemView(context: Context, attrs: AttributeSet? = null) :
    BaseGameItemView<PrefectureSubCourseGameData>(context, attrs) {

    private lateinit var mBinding: AdapterPrefectureSubCourseBinding

    private var commonLogic: PrefectureSubCommonLogic<PrefectureSubCourseGameData>? = null

    /**
     * Read only in setData, so setting it later has no effect on the current commonLogic.
     */
    var subCourseClickFunction: (() -> Boolean)? = null

    override fun initView() {
        mBinding = AdapterPrefectureSubCourseBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    public override fun refreshUI() {
        super.refreshUI()
        // commonLogic is null until setData runs, and then the cover and title styling are
        // skipped.
        commonLogic?.refreshUI()
        mBinding.titleText.text = mItemData.getTitle()
        mBinding.ivPlay.visibility = View.GONE

        BBHomeCommonLogic.showMd5ForTest(mBinding.md5Tv, mItemData?.packKey)
    }

    override fun onItemTouch(touched: Boolean) {
    }

    override fun onDownloadProgress(progress: Int) {
        // A download that no click on this tile started keeps the wave hidden, because the flag
        // stays false.
        if (!mItemData.isShowProgress) return
        mBinding.waveView.apply {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
            setProgress(progress)
        }
    }

    override fun resetDownloadState() {
        mBinding.waveView.apply {
            // Sets progress to 100 before hiding.
            setProgress(100)
            visibility = View.GONE
        }
    }

    override fun downloadCompleted() {
        super.downloadCompleted()
        // After this, progress events no longer show the wave until the next click sets the flag
        // again.
        mItemData.isShowProgress = false
    }

    override fun isSubCourse(): Boolean {
        return true
    }

    override fun setData(data: PrefectureSubCourseGameData) {
        mItemData = data
        // Each setData builds a new logic object bound to the current item.
        commonLogic = PrefectureSubCommonLogic(mBinding, mItemData, recordTag).apply {
            subCourseClickFunction = this@PrefectureSubGameItemView.subCourseClickFunction
        }
    }

    /**
     * Returns true when the click is handled here. It returns false when the base class should go
     * on, for example to open the pack.
     */
    override fun interceptClick(data: BaseGameData): Boolean {
        //点击拦截
        if (commonLogic?.clickInterceptor() == true) return true

        val packIdentify = mItemData?.packIdentify ?: ""
        // An empty or locked pack returns false before the flag is set, so no progress is shown
        // for it.
        if (packIdentify.isEmpty()) return false
        if (isLockedPack(packIdentify)) return false
        // The flag is set before the downloading check. Progress then shows both for a download
        // already running and for one started after this returns false.
        mItemData.isShowProgress = true
        //下载逻辑处理
        if (PackManager.getInstance().isDownloading(packIdentify)) {
            BBLogUtil.d("PackageABTestManager_TAG", "SubGameItem, isDownloading")
            //界面提示下载逻辑
            handleDownloadingTip(packIdentify)
            return true
        }
        //打开逻辑
        return false
    }

}
