/*
 * Decides whether to show a VIP recommendation dialog before a user reaches the member center, and
 * prepares that dialog's resources. The base config logic supplies the VipPopConfigBean.
 * downloadResource saves the local paths of downloaded files onto the bean and measures the
 * background into bgWH. checkEnable requires those files and, for video configs, a known
 * background size. gotoMemberCenter combines checkEnable with isShowDialog, which the dialog
 * fragment sets and clears. It then shows the video dialog or the image dialog, or jumps straight
 * to the member center.
 */
package com.ralbetec.jalnoren.main.logic.viprecommend

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.jalnoren.analysis.PurchaseTraceData
import com.jalnoren.app.App
import com.jalnoren.base.BaseHandleGlobalConfigLogic
import com.jalnoren.bean.NetGlobalConfigWrap
import com.jalnoren.config.ConfigConstants
import com.jalnoren.plugins.pao.MemberCenterPao
import com.jalnoren.utils.BBFileUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.main.bean.ItemOpenInfo
import com.ralbetec.jalnoren.main.bean.VipPopConfigBean
import java.io.FileInputStream

/**
 * vip推荐弹窗逻辑类
 */
object VipRecommendDialogLogic :
    BaseHandleGlobalConfigLogic<VipPopConfigBean>() {


    /**
     * Background width and height in pixels. It stays (0, 0) until a callback in downloadBgImage
     * fills it, and checkEnable rejects video configs while either value is not positive.
     */
    var bgWH = Pair(0, 0)

    var isShowDialog = false

    private fun jumpToMemberCenter(
        purchaseTraceData: PurchaseTraceData,
        sourceData: MemberCenterPao.SourceData,
        curAct: Activity
    ) {
        MemberCenterPao.toMemberCenter(curAct, purchaseTraceData, sourceData)
    }


    fun gotoMemberCenter(
        activity: Context?,
        newItem: Boolean,
        purchaseTraceData: PurchaseTraceData,
        itemOpenInfo: ItemOpenInfo,
        sourceData: MemberCenterPao.SourceData
    ) {
        // Ignores the request while a recommendation dialog is alive, and also when the user is
        // already in the member center.
        if (isShowDialog) return
        if (MemberCenterPao.isInMemberCenter()) {
            showLog("gotoMemberCenter,当前在会员中心了")
            return
        }
        // A null Context falls back to the app's current activity. A non-fragment activity cannot
        // host the dialog, so that case jumps directly.
        var fragmentActivity: FragmentActivity? =
            if (activity == null) App.get().curAct as? FragmentActivity
            else activity as? FragmentActivity

        if (fragmentActivity == null) {
            //兜底逻辑
            jumpToMemberCenter(purchaseTraceData, sourceData, App.get().curAct)
            return
        } else {
            // A disabled or incompletely prepared config skips the dialog.
            if (!checkEnable()) {
                jumpToMemberCenter(purchaseTraceData, sourceData, fragmentActivity)
                return
            }
            // With no config bean, nothing happens at all: no dialog and no jump.
            getDataBean()?.let {
                // Example: with an empty videoURL, the image dialog opens. With videoURL set and a
                // localVideoURL that passes checkFile, the video dialog opens. With videoURL set
                // and a localVideoURL that fails checkFile, the else branch jumps directly.
                if (TextUtils.isEmpty(it.videoURL) || BBFileUtil.checkFile(it.localVideoURL)) {
                    val vipRecommendFragmentDialog: BaseVipRecommendDialogFragment
                    val dialogTag: String
                    if (BBFileUtil.checkFile(it.localVideoURL)) {
                        vipRecommendFragmentDialog = VipRecommendVideoDialogFragment()
                        dialogTag = "VipRecommendVideoFragmentDialog"
                    } else {
                        vipRecommendFragmentDialog = VipRecommendImageDialog()
                        dialogTag = "VipRecommendImageDialog"
                    }
                    vipRecommendFragmentDialog.setData(
                        newItem,
                        purchaseTraceData,
                        itemOpenInfo,
                        sourceData
                    )
                    // commitAllowingStateLoss avoids an exception if the activity has already
                    // saved its state. The risk is that the add is lost when that state is
                    // restored.
                    fragmentActivity.supportFragmentManager.beginTransaction().apply {
                        this.add(vipRecommendFragmentDialog, dialogTag)
                        commitAllowingStateLoss()
                    }
                } else {
                    jumpToMemberCenter(
                        purchaseTraceData,
                        sourceData,
                        fragmentActivity
                    )
                }
            }
        }
    }


    override fun getLogTag(): String {
        return "VipRecommend_TAG"
    }

    override fun getFilePathTag(): String {
        return "vip_recommend_dialog"
    }

    override val serviceConfigKey: String
        get() = ConfigConstants.VIP_POP_CONFIG

    override fun getDataClass(): Class<VipPopConfigBean> {
        return VipPopConfigBean::class.java
    }

    /**
     * Each downloadFile result is stored on the bean as a local path, and checkEnable and
     * gotoMemberCenter read those fields.
     */
    override fun downloadResource() {
        getDataBean() ?: return
        getDataBean()?.let {
            downloadBgImage()
            it.localCloseBtnImage = downloadFile(getDataBean()?.closeBtnImage, "关闭按钮")
            it.localBtnImage = downloadFile(getDataBean()?.btnImage, "点击按钮")
            it.localVoiceTips = downloadFile(getDataBean()?.voiceTips, "音频")
            it.localVideoURL = downloadFile(getDataBean()?.videoURL, "视频")

        }
    }

    /**
     * SVGA files are parsed to read their video size. Other files load through Glide at
     * SIZE_ORIGINAL, so the intrinsic size is the image's own rather than a scaled one. Either way
     * bgWH is written asynchronously, and it stays unchanged if SVGA parsing fails.
     */
    private fun downloadBgImage() {
        getDataBean()?.let {
            it.localBgImage = downloadFile(getDataBean()?.bgImage, "背景图片", { path ->
                if (path.endsWith(".svga")) {
                    val svgaParser = SVGAParser(App.get())
                    svgaParser.decodeFromInputStream(
                        FileInputStream(path),
                        SVGACache.buildCacheKey(path),
                        object : SVGAParser.ParseCompletion {
                            override fun onError() {
                                showLog("背景图片，svga 解析出错")
                            }

                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                bgWH = Pair(
                                    videoItem.videoSize.width.toInt(),
                                    videoItem.videoSize.height.toInt()
                                )
                                showLog("背景图片，宽高：${bgWH.first}:${bgWH.second}")
                            }

                        },
                        true
                    )
                } else {
                    Glide.with(App.get())
                        .load(path)
                        .apply(RequestOptions().override(SIZE_ORIGINAL, SIZE_ORIGINAL))
                        .into(object : SimpleTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                bgWH = Pair(resource.intrinsicWidth, resource.intrinsicHeight)
                                showLog("背景图片，宽高：${bgWH.first}:${bgWH.second}")
                            }
                        })
                }
            })
        }
    }


    /**
     * Only records the A/B assignment on the bean.
     */
    override fun handleData(configWrap: NetGlobalConfigWrap, bean: VipPopConfigBean?) {
        bean?.localAB = configWrap.abValue
        showLog("当前分配到${bean?.localAB}方案")
    }

    /**
     * The background, close button and click button URLs are required; voice and video are
     * optional.
     */
    override fun checkServiceResourceConfig(): Boolean {
        if (getDataBean() == null) return false
        getDataBean()?.let {
            if (it.bgImage.isEmpty() ||
                it.closeBtnImage.isEmpty() ||
                it.btnImage.isEmpty()
            ) {
                return false
            }
        }
        return true
    }

    /**
     * A true isEnable skips every check. Otherwise this needs a bean, a measured background when a
     * video is configured, and three local image files that pass checkFile.
     */
    override fun checkEnable(): Boolean {
        if (isEnable) return true
        getDataBean() ?: return false

        getDataBean()?.let {
            if (!TextUtils.isEmpty(it.videoURL)) {
                if (bgWH.first <= 0 || bgWH.second <= 0) return false
            }

            if (!BBFileUtil.checkFile(it.localBgImage)
                || !BBFileUtil.checkFile(it.localCloseBtnImage)
                || !BBFileUtil.checkFile(it.localBtnImage)
            ) return false
        }
        return true
    }
}
