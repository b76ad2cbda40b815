/*
 * Holds the shared behaviour of the VIP recommendation dialogs. A caller fills the dialog through
 * setData before adding it. onCreate then dismisses at once if there is no trace data; otherwise
 * it records an exposure event and raises VipRecommendDialogLogic.isShowDialog, which onDestroy
 * clears. Subclasses pass their views to the handle*UI methods, which wire clicks to private
 * handlers. Each handler ignores fast double clicks, writes clickType into the shared extraParams
 * and records a click event with trackNames.
 */
package com.ralbetec.jalnoren.main.logic.viprecommend

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jalnoren.analysis.PurchaseTraceData
import com.jalnoren.app.App
import com.jalnoren.base.BaseDialogFragment
import com.jalnoren.plugin.packmanager.PackEventHelper
import com.jalnoren.plugins.pao.MemberCenterPao
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.main.bean.ItemOpenInfo

/**
 * VIP 推荐弹窗的基类
 */
abstract class BaseVipRecommendDialogFragment : BaseDialogFragment() {

    private lateinit var sourceData: MemberCenterPao.SourceData
    private lateinit var itemOpenInfo: ItemOpenInfo
    private var newItem = false
    /**
     * When this is null, as when neither setData nor setTraceData gave a value, onCreate dismisses
     * immediately.
     */
    private var traceData: PurchaseTraceData? = null
    /**
     * Holds the column and classify names from the ItemOpenInfo, which go with every exposure and
     * click event. It stays empty until setData runs.
     */
    private var trackNames = arrayOf<String>()
    /**
     * One map is shared by the exposure event and all click events. clickType is overwritten on
     * each click, so it holds only the latest one. setExtraParams swaps in a new map, which later
     * writes then go to.
     */
    private var extraParams: MutableMap<String, String> = LinkedHashMap()

    protected fun getTrackNames() = trackNames
    protected fun setTrackNames(trackNames: Array<String>) {
        this.trackNames = trackNames
    }

    protected fun getExtraParams() = extraParams
    protected fun setExtraParams(extraParams: MutableMap<String, String>) {
        this.extraParams = extraParams
    }


    /**
     * Opens the member center only when the config bean has enableAllClick set, but records the
     * click either way. With no config bean, nothing opens.
     */
    private fun onBgClicked(v: View) {
        if (ClickUtils.isFastDoubleClick(v)) return
        VipRecommendDialogLogic.getDataBean()?.let {
            if (it.enableAllClick) {
                openMemberCenter()
            }
        }
        extraParams["clickType"] = "点击弹窗内区域"
        AnalysisManager.sharjah().recordEvent(
            "VIP付费弹窗点击",
            trackNames,
            extraParams
        )
    }

    private fun onOutsideClicked(v: View) {
        if (ClickUtils.isFastDoubleClick(v)) return
        extraParams["clickType"] = "点击弹窗外区域"
        AnalysisManager.sharjah().recordEvent(
            "VIP付费弹窗点击",
            trackNames,
            extraParams
        )
        dismiss()
    }


    /**
     * The click is recorded even when openMemberCenter keeps the dialog open because there is no
     * network.
     */
    private fun onUnlockClicked(v: View) {
        if (ClickUtils.isFastDoubleClick(v)) return
        openMemberCenter()
        extraParams["clickType"] = "点击立即解锁"
        AnalysisManager.sharjah().recordEvent(
            "VIP付费弹窗点击",
            trackNames,
            extraParams
        )
    }


    private fun onCloseClicked(v: View) {
        if (ClickUtils.isFastDoubleClick(v)) return
        dismiss()
        extraParams["clickType"] = "点击关闭"
        AnalysisManager.sharjah().recordEvent(
            "VIP付费弹窗点击",
            trackNames,
            extraParams
        )
    }


    /**
     * Clears the flag on every destroy, including after an early dismiss in onCreate, so
     * gotoMemberCenter can show a dialog again.
     */
    override fun onDestroy() {
        VipRecommendDialogLogic.isShowDialog = false
        super.onDestroy()
    }


    open fun handleBgUI(iv: ImageView) {
        iv.setOnClickListener {
            onBgClicked(it)
        }
    }

    open fun handleCloseBtnUI(iv: ImageView) {
        iv.setOnClickListener {
            onCloseClicked(it)
        }
    }

    /**
     * Also starts an endless pulse. The scale goes from 1 to 1.1 over 1000 ms and then back, so
     * one grow-and-shrink cycle takes 2 seconds.
     */
    open fun handleClickBtnUI(iv: ImageView) {
        iv.setOnClickListener {
            onUnlockClicked(it)
        }

        val animatorObj = ObjectAnimator.ofPropertyValuesHolder(
            iv,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f)
        )
        animatorObj.duration = 1000
        animatorObj.repeatCount = ValueAnimator.INFINITE
        animatorObj.repeatMode = ValueAnimator.REVERSE
        animatorObj.start()
    }

    fun handleMaskUI(iv: View) {
        iv.setOnClickListener {
            onOutsideClicked(it)
        }
    }


    protected fun isNewItem() = newItem
    protected fun setNewItem(newItem: Boolean) {
        this.newItem = newItem
    }

    protected fun getTraceData() = traceData
    protected fun setTraceData(traceData: PurchaseTraceData?) {
        this.traceData = traceData
    }

    protected fun getItemOpenInfo() = itemOpenInfo
    protected fun setItemOpenInfo(itemOpenInfo: ItemOpenInfo) {
        this.itemOpenInfo = itemOpenInfo
    }

    protected fun getSourceData() = sourceData
    protected fun setSourceData(sourceData: MemberCenterPao.SourceData) {
        this.sourceData = sourceData
    }

    /**
     * With no network, plays the no-network cue and keeps the dialog shown. Otherwise opens the
     * member center from the app's current activity and dismisses.
     */
    private fun openMemberCenter() {
        if (!NetUtil.isNetActive()) {
            BBCommonHelp.playNoNet()
            return
        }
        MemberCenterPao.toMemberCenter(App.get().curActivity, traceData, sourceData)
        dismiss()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)//如果traceData为空，dismiss
        if (traceData == null) {
            dismiss()
            return
        }
        traceData?.sendExploreEvent()

        AnalysisManager.sharjah().recordEvent(
            "VIP付费弹窗曝光",
            trackNames,
            extraParams
        )
        // This is set last, so the early dismiss above never marks a dialog as showing.
        VipRecommendDialogLogic.isShowDialog = true
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart. The attributes are written back so the 0.8 dim
        // behind the dialog takes effect.
        dialog?.window?.apply {
            val windowParams = this.attributes
            windowParams.dimAmount = 0.8f
            this.attributes = windowParams
        }
    }

    /**
     * Must run before the fragment is added, because onCreate needs traceData. A newItem gets
     * video params, with null fields turned into empty strings. Otherwise the params describe a
     * sub-package: its packageKey and a package ID looked up through PackEventHelper.
     */
    open fun setData(
        newItem: Boolean,
        purchaseTraceData: PurchaseTraceData,
        itemOpenInfo: ItemOpenInfo,
        sourceData: MemberCenterPao.SourceData
    ) {
        this.newItem = newItem
        this.traceData = purchaseTraceData
        this.itemOpenInfo = itemOpenInfo
        this.sourceData = sourceData
        trackNames = arrayOf<String>(itemOpenInfo.columnName, itemOpenInfo.classifyName)
        extraParams.apply {
            if (newItem) {
                this["videoID"] = itemOpenInfo.videoId ?: ""
                this["videoName"] = itemOpenInfo.videoTitle ?: ""
                this["contain_type"] = "视频"
            } else {
                val key = itemOpenInfo.packageKey
                this["ident"] = key ?: ""
                this["packageId"] = PackEventHelper.getPackageID(key)
                this["packageName"] = itemOpenInfo.title
                this["contain_type"] = "子包"
            }
        }
    }

    fun showLog(msg: String) {
        if (BBHelper.isDebug()) {
            VipRecommendDialogLogic.showLog("VipRecommendDialog, $msg")
        }
    }

}
