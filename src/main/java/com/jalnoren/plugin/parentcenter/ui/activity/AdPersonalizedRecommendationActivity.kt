/*
 * Shows the ad personalization setting screen: a toggle whose state is read from and written to
 * SpUtil under one key, a description with a bold span, and a close button. Each toggle click
 * flips the state, saves it, updates AdBasePao and records an analytics event.
 */
package com.jalnoren.plugin.parentcenter.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import com.jalnoren.plugin.parentcenter.databinding.ActivityAdPersonalizedRecommendationBinding
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.template.BaseActivity

/**
 * Description 广告个性化推荐界面
 */
class AdPersonalizedRecommendationActivity : BaseActivity() {

    private lateinit var mBind: ActivityAdPersonalizedRecommendationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = ActivityAdPersonalizedRecommendationBinding.inflate(layoutInflater)
        setContentView(mBind.root)
        // With no saved value the toggle starts selected, which the click handler reports as
        // personalization on.
        mBind.cbAd.isSelected = SpUtil.getInstance().getBoolean("AD_PERSONALIZED_RECOMMENDATION",true)
        mBind.rlClose.setOnClickListener(this::onBackClicked)
        mBind.cbAd.setOnClickListener { onPersonalizedToggleClicked(it) }
        val textDescribe = "星河乐园致力于在保护您个人信息安全的同时，为您提供更多个性化的体验。关闭广告的个性化推荐服务将限制我们向您推送相关广告的能力，" +
                "关闭后您看到的广告数量不会减少，但您看到的广告与您偏好的相关性将会降低。"
        val spannableString = SpannableString(textDescribe)
        // Offsets 63 to 99 (end exclusive) index into textDescribe, so rewording the text shifts
        // which characters are bold. An end beyond the text length makes setSpan throw.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            63, 99, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBind.tvContent.text = spannableString
        AnalysisManager.recordEvent("V73BA4CFC_C99C_C5B6_EF30_BD672F827129", "广告设置页面曝光")
    }

    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // Shifting the close button right by the left inset keeps it clear of a cutout on that
        // side.
        mBind.rlClose.translationX = left.toFloat()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onPersonalizedToggleClicked(view: View) {
        mBind.cbAd.isSelected = mBind.cbAd.isSelected !=true
        SpUtil.getInstance().putBoolean("AD_PERSONALIZED_RECOMMENDATION", mBind.cbAd.isSelected)
        // 设置个性化推荐
        AdBasePao.updatePersonalData(mBind.cbAd.isSelected !=true)
        if (mBind.cbAd.isSelected) {
            AnalysisManager.recordEvent("V73BA4CFC_C99C_C5B6_EF30_BD672F827129", "个性化开启")
        } else {
            AnalysisManager.recordEvent("V73BA4CFC_C99C_C5B6_EF30_BD672F827129", "个性化关闭")
        }
    }

    /**
     * start needs only an Activity to launch this screen; no extras are passed.
     */
    companion object {
        //启动界面
        fun start(activity: Activity){
            activity.startActivity(Intent(activity, AdPersonalizedRecommendationActivity::class.java))
        }
    }
}
