/*
 * Shows a small screen with three exits: dismiss it, start the VIP flow, or close the banner. Only
 * the close-banner exit sets a result, RESULT_FIRST_USER. The other exits finish without setting
 * one, which leaves the standard RESULT_CANCELED, so the caller can tell the close-banner choice
 * apart. Every event recorded here uses BANNER_CLOSE_BUTTON as its id.
 */
package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import com.jalnoren.analysis.PurchaseTraceData
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.adbase.AdVipTraceManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.databinding.AdbaseActivityCloseBannerBinding
import com.jalnoren.plugins.pao.MemberCenterPao
import com.jalnoren.utils.ClickUtils
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.verify.base.VerifyManager

/**
 * 关闭广告条的弹窗界面
 */
class CloseBannerActivity : BaseAppActivity() {

    private lateinit var mBind: AdbaseActivityCloseBannerBinding

    /**
     * mBind is lateinit, so initView would throw if it ran before this method.
     */
    override fun initContentView(): View {
        mBind = AdbaseActivityCloseBannerBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun setScreenRotation() {
    }

    override fun initView() {
        AnalysisManager.recordEvent(BANNER_CLOSE_BUTTON, "弹窗曝光")
        mBind.closeFl.setOnClickListener { v: View ->
            if (ClickUtils.isFastDoubleClick(v)) {
                return@setOnClickListener
            }
            AnalysisManager.recordEvent(BANNER_CLOSE_BUTTON, "关闭点击")
            finish()
        }
        // The same trace object is sent as an exposure event and later passed to the member
        // center, which ties both to the banner entry.
        val traceData: PurchaseTraceData =
            AdVipTraceManager.createDataByBannerEnter()
        traceData.sendExploreEvent()
        ShapeBuilder.create().solid(R.color.adbase_close_banner_vip_btn_bg)
            .radius(53f)
            .build(mBind.vipLL)
        // Uses a touch listener to shrink the button to 0.9 while it is pressed, and restores full
        // scale on both up and cancel so it never stays shrunk.
        mBind.vipLL.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.scaleX = 0.9f
                    v.scaleY = 0.9f
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.scaleX = 1f
                    v.scaleY = 1f
                    if (ClickUtils.isFastDoubleClick(mBind.vipLL)) {
                        // A fast repeat is dropped only after the scale has been restored.
                        return@setOnTouchListener false
                    }
                    AnalysisManager.recordEvent(
                        BANNER_CLOSE_BUTTON, "VIP免广告点击"
                    )
                    // Verification comes first, and the member center opens only from the success
                    // listener. Both are shown on App.get().curAct, because this screen finishes
                    // right after.
                    VerifyManager.verifyParent().setRequestVoice(false)
                        .setPlace("BannerVip")
                        .addSuccessListener { isMember: Boolean ->
                            MemberCenterPao.toMemberCenter(
                                App.get().curAct, traceData,
                                MemberCenterPao.buildGeneralSource("广告banner入口")
                            )
                        }.show(App.get().curAct)
                    finish()
                }
            }
            // Consumes every touch event, so the button needs no separate click listener.
            true
        }
        mBind.closeBannerTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBind.closeBannerTv.setOnClickListener { v: View? ->
            if (ClickUtils.isFastDoubleClick(mBind.closeBannerTv)) {
                return@setOnClickListener
            }
            AnalysisManager.recordEvent(BANNER_CLOSE_BUTTON, "关闭广告点击")
            // RESULT_FIRST_USER is the only result this screen sets.
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    companion object {
        /**
         * 关闭banner按钮
         */
        const val BANNER_CLOSE_BUTTON = "cc5d2f7ec6804f36b7c6f7bceb5c9f74"
    }
}
