/*
 * Shows a VIP recommendation dialog made of images, with a voice tip. The view binding must be
 * inflated in getLayoutLayout before onViewCreated uses it. onViewCreated then sets up the mask,
 * background, close button and action button, and finally plays the voice tip. Each image uses the
 * local asset from the VipRecommendDialogLogic data bean when one can be loaded; otherwise it
 * falls back to a bundled drawable at a fixed size. dismiss stops the button animation and
 * releases the sound effect.
 */
package com.ralbetec.jalnoren.main.logic.viprecommend

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.DialogVipRecommendImageBinding
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.SoundUtil
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

/**
 * VIP 推荐弹窗（图片）
 */
class VipRecommendImageDialog : BaseVipRecommendDialogFragment() {

    /**
     * Assigned only in getLayoutLayout, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBind: DialogVipRecommendImageBinding

    override fun getLayoutLayout(): View? {
        mBind = DialogVipRecommendImageBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleMaskUI(mBind.maskView)
        handleBgUI(mBind.bgIv)
        handleCloseBtnUI(mBind.closeIv)
        handleClickBtnUI(mBind.btnIv)
        // 播放本地语音提示
        playVoiceTips()
    }

    override fun handleBgUI(iv: ImageView) {
        // Both sizes must be positive to use the local background; for example, (0, 924) takes the
        // fallback path at 1740x924.
        if (VipRecommendDialogLogic.bgWH.first > 0 && VipRecommendDialogLogic.bgWH.second > 0) {
            BBCommonHelp.adapterViewForAutoLayout(
                iv,
                VipRecommendDialogLogic.bgWH.first.toFloat(),
                VipRecommendDialogLogic.bgWH.second.toFloat()
            )
            BBImageLoader.loadImage(iv, VipRecommendDialogLogic.getDataBean()?.localBgImage)
        } else {
            BBCommonHelp.adapterViewForAutoLayout(iv, 1740f, 924f)
            iv.setImageResource(R.drawable.dialog_recommend_view)
        }
        super.handleBgUI(iv)
    }

    override fun handleClickBtnUI(iv: ImageView) {
        val localBtnImage = VipRecommendDialogLogic.getDataBean()?.localBtnImage
        // The first lambda receives the loaded image's width and height, loads it with crop type 1
        // and sizes the view to match; the second lambda falls back to the bundled button at
        // 758x253.
        BBImageLoader.loadImageWithWH(localBtnImage, {
            val config = ImageLoadConfig.Builder().apply { setCropType(1) }.build()
            BBImageLoader.loadImage(iv, localBtnImage, config)
            BBCommonHelp.adapterViewForAutoLayout(iv, it.first.toFloat(), it.second.toFloat())
        }, {
            BBCommonHelp.adapterViewForAutoLayout(iv, 758f, 253f)
            iv.setImageResource(R.drawable.dialog_recommend_unlock_btn)
        })
        super.handleClickBtnUI(iv)
    }

    override fun handleCloseBtnUI(iv: ImageView) {
        var localCloseBtnImage = VipRecommendDialogLogic.getDataBean()?.localCloseBtnImage
        // Same pattern as the action button, with a 194x194 fallback.
        BBImageLoader.loadImageWithWH(localCloseBtnImage, {
            val config = ImageLoadConfig.Builder().apply { setCropType(1) }.build()
            BBImageLoader.loadImage(iv, localCloseBtnImage, config)
            BBCommonHelp.adapterViewForAutoLayout(iv, it.first.toFloat(), it.second.toFloat())
        }, {
            BBCommonHelp.adapterViewForAutoLayout(iv, 194f, 194f)
            iv.setImageResource(R.drawable.dialog_recommend_close_btn)
        })
        super.handleCloseBtnUI(iv)
    }

    private fun playVoiceTips() {
        showLog("playAudio")
        // A missing bean or path becomes empty, so nothing plays.
        val localVoiceTips = VipRecommendDialogLogic.getDataBean()?.localVoiceTips ?: ""
        if (localVoiceTips.isEmpty()) return
        SoundUtil.get().playEffect(localVoiceTips)
    }

    override fun dismiss() {
        // Stops the button animation and releases the effect before the parent dismisses.
        mBind.btnIv.clearAnimation()
        //释放音效
        SoundUtil.get().releaseEffect()
        super.dismiss()
    }
}
