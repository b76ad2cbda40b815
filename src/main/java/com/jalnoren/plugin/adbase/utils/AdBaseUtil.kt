/*
 * Shared ad helpers. They map placement ids to log tags, forward native render failures with code
 * 50004, and style a self-media ad tag label. The label text comes from WeMediaHelper's global UI
 * map.
 */
package com.jalnoren.plugin.adbase.utils

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.plugin.adbase.splash.SplashHelper
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.CoreErrorCode
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 描述： 有关广告的方法类
 */
class AdBaseUtil {

    companion object {
        /**
         * 不同广告位的，广告log标签打印
         */
        fun getADPositionLogTag(integer: Int?): String {
            // Ids 1 and 4 reuse the splash and welcome-insert helper tags, while the other known
            // ids map to fixed strings. A null or unknown id returns an empty string.
            return when (integer) {
                1 -> {
                    SplashHelper.getTag()
                }
                4 -> {
                    WelcomeInsertHelper.getTag()
                }
                10 -> {
                    "WeMedia_Rest_TAG"
                }
                17 -> {
                    "Banner"
                }
                30 -> {
                    "BannerB1"
                }
                31 -> {
                    "BannerB2"
                }
                32 -> {
                    "BannerB3"
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * 原生广告渲染失败回调
         */
        fun onNativeAdRenderFail(listener: IBaseNativeViewListener?, log: String?) {
            // Uses the same 50004 code and message form as the failure paths in AdBaseImageUtils.
            listener?.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, log))
        }

        /**
         * 展示自媒体广告标签
         */
        fun showWeMediaAdTag(adTipTextView: TextView) {
            val globalUiMap = WeMediaHelper.getInstance().getGlobalUiMap()
            // A missing key yields null, which returns early and leaves the view's visibility
            // unchanged. A non-String value would throw ClassCastException.
            val adTagText = globalUiMap["adTagText"] as String?
            if (TextUtils.isEmpty(adTagText)) {
                return
            }

            // The width is in layout units: 26 per character plus 24 of padding. A two-character
            // tag gives 2*26+24 = 76, which unit2Px then converts to pixels.
            var width = adTagText!!.length * 26 + 24f
            adTipTextView.visibility = View.VISIBLE
            adTipTextView.gravity = Gravity.CENTER
            adTipTextView.text = adTagText
            adTipTextView.width = LayoutUtil.unit2Px(width)
            adTipTextView.height = LayoutUtil.unit2Px(39f)

            LayoutUtil.adapterTextSize(adTipTextView, 27)

            adTipTextView.setTextColor(UIUtil.getColor(R.color.white))
            ShapeBuilder.create().solid(R.color.black15).radius(5f).build(adTipTextView)
        }

    }

}
