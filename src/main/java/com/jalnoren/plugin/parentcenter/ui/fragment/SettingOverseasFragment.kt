/*
 * Builds a settings screen whose rows depend on the build. A download traffic-verification choice
 * is wired for every build. Beyond that, either a domestic set of rows (background music, parent
 * verification type, permissions, network check, auto open) or an international set (sound,
 * background music, auto open) is shown, plus agreement and version rows on some channels. Each
 * click handler saves the new value through UserManager, redraws the row's selected look and
 * records an analytics event. The binding is inflated in onCreateView and must exist before
 * setupViews runs from onViewCreated.
 */
package com.jalnoren.plugin.parentcenter.ui.fragment

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.managers.UserManager
import com.jalnoren.managers.WebAgreementManager
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.analysis.AnalysisEventRecorder
import com.jalnoren.plugin.parentcenter.databinding.PcFragmentTrafficManagementBinding
import com.jalnoren.plugin.parentcenter.ui.activity.NetCheckActivity
import com.jalnoren.plugins.pao.UmpPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.ChannelUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.utils.permissionsutils.PermissionUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.template.BaseFragment

/**
 * 设置 海外版
 */
class SettingOverseasFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, so setupViews must not run before the view is created.
     */
    private lateinit var binding: PcFragmentTrafficManagementBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent; the binding's root
        // becomes the fragment view.
        binding = PcFragmentTrafficManagementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so every binding field used by setupViews is ready.
        setupViews()
    }

    /**
     * Wires listeners, then draws the initial state from UserManager. Because it runs on each view
     * creation, the default-state analytics events below can fire again each time.
     */
    fun setupViews() {
        // 是否开启流量验证
        var trafficValue = UserManager.getTrafficVerifySettingValue()
        // Each click first restyles both rows so that exactly one looks selected, then persists
        // the choice.
        binding.downloadVerifyLayout.setOnClickListener {
            updateTrafficVerifyOptions(true)
            UserManager.setSwitchTrafficVerify(true)
        }

        binding.downloadNoVerifyLayout.setOnClickListener {
            updateTrafficVerifyOptions(false)
            UserManager.setSwitchTrafficVerify(false)
        }
        // Draws the stored choice once. trafficValue is not updated by later clicks; the listeners
        // restyle the rows directly.
        updateTrafficVerifyOptions(trafficValue)

        // Domestic build. It makes its rows visible, since they are hidden unless one of these
        // branches shows them.
        if (!ApkUtil.isInternationalApp()) {
            binding.bgmLayout.visibility = View.VISIBLE
            binding.verifyTypeLayout.visibility = View.VISIBLE
            binding.permissionLayout.visibility = View.VISIBLE
            AiolosAnalysisManager.getInstance().recordEvent(AnalysisEventRecorder.eventIdPrivate)
            // 背景音乐开关
            binding.bgmLayout.setOnClickListener {
                // Toggles by writing the inverse of the stored value. It then reads the value
                // back, so the icon and the event label reflect what was saved.
                UserManager.turnOnBgm(!UserManager.isBgmOn())
                binding.bgmIcon.isSelected = UserManager.isBgmOn()
                AnalysisManager.recordEvent(
                    "Y9AE3E080_0382_8704_BAF1_AC2541DBE2EF",
                    if (UserManager.isBgmOn()) "改成开启" else "改成关闭"
                )
            }
            // 家长验证
            binding.rlVerifyTypeMulti.setOnClickListener {
                updateVerifyOption(binding.rlVerifyTypeMulti, true)
                updateVerifyOption(binding.rlVerifyTypeImage, false)
                // The multiplication row stores type 1 and the image row stores type 0. The check
                // below relies on this mapping.
                UserManager.setCurrentVerifyType(1)
                AnalysisManager.recordEvent(
                    "O6259717A_38A1_8187_3C16_7E608B95DD65",
                    "改成乘法"
                )
            }
            binding.rlVerifyTypeImage.setOnClickListener {
                updateVerifyOption(binding.rlVerifyTypeMulti, false)
                updateVerifyOption(binding.rlVerifyTypeImage, true)
                UserManager.setCurrentVerifyType(0)
                AnalysisManager.recordEvent(
                    "O6259717A_38A1_8187_3C16_7E608B95DD65",
                    "改成图文"
                )
            }
            // Type 0 selects the image row, and any other value selects the multiplication row.
            // Only the chosen row is restyled here; the other keeps its layout style until a click
            // updates both.
            if (UserManager.getVerifyType() == 0) {
                updateVerifyOption(binding.rlVerifyTypeImage, true)
            } else {
                updateVerifyOption(binding.rlVerifyTypeMulti, true)
            }

            binding.bgmIcon.setSelected(UserManager.isBgmOn())
            // Default-state events are recorded whenever the UserManager default flags are true at
            // setup, not only on the first visit.
            if(UserManager.isBgmDefault()){
                AnalysisManager.recordEvent("Y9AE3E080_0382_8704_BAF1_AC2541DBE2EF","默认开启")
            }
            if(UserManager.isVerifyDefault()){
                AnalysisManager.recordEvent("O6259717A_38A1_8187_3C16_7E608B95DD65","默认")
            }


            // 应用权限
            binding.permissionLayout.setOnClickListener {
                AiolosAnalysisManager.getInstance().recordEvent(
                    AnalysisEventRecorder.eventIdPackage
                )
                // The analytics event is recorded before leaving for the system permission page.
                PermissionUtil.jumpToPermissionPage()
                jumpedToPermission = true
            }
            // 网络诊断
            binding.netCheckLayout.visibility = View.VISIBLE
            binding.netCheckLayout.setOnClickListener { v: View? ->
                AiolosAnalysisManager.getInstance().recordEvent(AnalysisEventRecorder.eventIdAbstract)
                // The intent is built with the app's main activity as context but is launched
                // through the fragment's startActivity.
                val intent = Intent(App.get().mainActivity, NetCheckActivity::class.java)
                startActivity(intent)
            }
            // 下载完成后 自动打开应用
            binding.autoPlayInlandLayout.visibility = View.VISIBLE
            binding.autoPlayInlandIcon.setSelected(UserManager.isAuto())
            binding.autoPlayInlandLayout.setOnClickListener {
                // The icon takes the inverse of the stored value before the write, so both agree
                // afterwards. The event label is read after the write, so it names the new state.
                binding.autoPlayInlandIcon.setSelected(!UserManager.isAuto())
                UserManager.setAutoPlay(!UserManager.isAuto())
                AnalysisManager.recordEvent(
                    "M8D473D64_6F4A_26B7_3A32_474EAC901BE3",
                    if (UserManager.isAuto()) "改成开启" else "改成关闭"
                )
            }
            if(UserManager.isAutoPayDefault()) {
                AiolosAnalysisManager.getInstance().recordEvent("M8D473D64_6F4A_26B7_3A32_474EAC901BE3","默认开启")
            }
            // Overrides whatever text the layout defines for this row.
            binding.autoPlayInlandText.setText("下载完成自动打开应用")
        }

        // This is the exact negation of the domestic check, so exactly one of the two blocks runs,
        // provided isInternationalApp returns the same answer both times.
        if (ApkUtil.isInternationalApp()) {
            //外国版
            // 音效开关
            binding.soundLayout.visibility = View.VISIBLE
            binding.googleBgmLayout.visibility = View.VISIBLE
            binding.soundIcon.setSelected(UserManager.isSoundOn())
            binding.googleBgmIcon.setSelected(UserManager.isBgmOn())
            binding.soundLayout.setOnClickListener {
                binding.soundIcon.setSelected(!UserManager.isSoundOn())
                UserManager.turnOnSound(!UserManager.isSoundOn())
                AnalysisManager.recordEvent(
                    "W5EEB511F_0A9B_42D2_BF1F_28ACCF86B0BD",
                    if (UserManager.isSoundOn()) "开启" else "关闭"
                )
            }
            // 背景音乐开关
            binding.googleBgmLayout.setOnClickListener {
                binding.googleBgmIcon.setSelected(!UserManager.isBgmOn())
                // The international row saves through openBgm, while the domestic row uses
                // turnOnBgm.
                UserManager.openBgm(!UserManager.isBgmOn())
                AnalysisManager.recordEvent(
                    "ND7F09460_609B_0BAA_4E04_06B4E7B3C6E1",
                    if (UserManager.isBgmOn()) "开启" else "关闭"
                )
            }

            // 自动打开应用
            binding.autoPlayLayout.visibility = View.VISIBLE
            binding.autoPlayIcon.setSelected(UserManager.isAuto())
            binding.autoPlayLayout.setOnClickListener {
                binding.autoPlayIcon.setSelected(!UserManager.isAuto())
                UserManager.setAutoPlay(!UserManager.isAuto())
                AnalysisManager.recordEvent(
                    "OF5B2BD98_BDDC_4559_9D49_B468C75D9338",
                    if (UserManager.isAuto()) "开启" else "关闭"
                )
            }
        }
        // This check is independent of the build checks above and adds its rows on top of
        // whichever block ran.
        if (ChannelUtil.isHuaweiInternational()) {
            // 用户协议
            binding.agreementContentLayout.visibility = View.VISIBLE
            binding.termsOfServiceText.setOnClickListener {
                WebAgreementManager.showUserAgreement(
                    App.get().curAct,
                    binding.termsOfServiceText.text.toString()
                )
            }
            val termsPaint = binding.termsOfServiceText.paint
            // Replaces all paint flags with underline plus anti-alias, so any other flags already
            // set are dropped. The ?. skips the assignment when paint is null.
            termsPaint?.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            binding.privacyPolicyText.setOnClickListener {
                WebAgreementManager.showPrivacyPolicy(
                    App.get().curAct,
                    binding.privacyPolicyText.text.toString()
                )
            }
            val privacyPaint = binding.privacyPolicyText.paint
            privacyPaint?.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

            // 版本信息
            binding.appInfoLayout.visibility = View.VISIBLE
            val appVersion = App.get().versionName
            val channel = ChannelUtil.getModificationChannel()
            // For example, versionName "2.3.1" and channel "abc" give "version:V2.3.1
            // channel:abc".
            binding.versionText.text = "version:V$appVersion channel:$channel"
        }

        if (ApkUtil.isGoogleChannelApp()) {
            binding.aboutUsLayout.visibility = View.VISIBLE
            binding.privacyPolicyLayout.setOnClickListener { showPrivacyProtocol(it) }
            binding.userAgreementLayout.setOnClickListener { showUsageProtocol(it) }

            // For example, a resource text "Version" and versionName "2.3.1" give "Version
            // V2.3.1".
            binding.appInfoText.text = (UIUtil.getString(R.string.pc_about_us_version) + " V" + App.get().versionName)

            // The revocation row is shown only when UmpPao allows it. The start event recorded
            // here pairs with the end event recorded when the row is clicked.
            if (UmpPao.isPrivacySettingsButtonEnabled()) {
                AnalysisEventRecorder.recordStartEvent()
                binding.revocationLayout.visibility = View.VISIBLE
                binding.revocationLayout.setOnClickListener { openPrivacyOptionsForm(it) }
            } else {
                binding.revocationLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Styles a single option row. Unlike the traffic pair, the caller must restyle the sibling row
     * itself.
     */
    private fun updateVerifyOption(layout: ViewGroup?, isSelected: Boolean) = updateOptionStyle(layout, isSelected)

    /**
     * Keeps the two traffic rows mutually exclusive: true selects the verify row, false selects
     * the no-verify row.
     */
    private fun updateTrafficVerifyOptions(isVerifyEnabled: Boolean) {
        updateOptionStyle(binding.downloadVerifyLayout, isVerifyEnabled)
        updateOptionStyle(binding.downloadNoVerifyLayout, !isVerifyEnabled)
    }

    /**
     * A null layout is ignored. The casts require a TextView at child 0 and an ImageView at child
     * 1; any other child order throws ClassCastException.
     */
    private fun updateOptionStyle(layout: ViewGroup?, isSelected: Boolean) {
        layout?.let {
            val label = it.getChildAt(0) as TextView
            val icon = it.getChildAt(1) as ImageView
            if (isSelected) {
                label.setTextColor(UIUtil.getColor(R.color.pc_text_color))
                icon.setImageResource(R.mipmap.pc_select_checked)
            } else {
                label.setTextColor(UIUtil.getColor(R.color.pc_gray2_color))
                icon.setImageResource(R.mipmap.pc_select_unchecked)
            }
        }
    }

    private var jumpedToPermission = false

    /**
     * 显示隐私政策
     */
    private fun showPrivacyProtocol(view: View?) {
        // The event is recorded before the policy page opens. The page title comes from a string
        // resource, not from the clicked view.
        AnalysisManager.recordEvent("GF45B70F3_3940_F226_7713_3572F6BF0833")
        WebAgreementManager.showPrivacyPolicy(
            App.get().curAct,
            UIUtil.getString(R.string.subs_privacy_protocol)
        )
    }

    /**
     * 显示用户协议
     */
    private fun showUsageProtocol(view: View?) {
        // Same flow as showPrivacyProtocol, with its own event and the usage-agreement title.
        AnalysisManager.recordEvent("J97227F7D_0737_5C06_1A2D_0DAB5E3FF6B2")
        WebAgreementManager.showUserAgreement(
            App.get().curAct,
            UIUtil.getString(R.string.subs_usage_protocol)
        )
    }


    private fun openPrivacyOptionsForm(view: View?) {
        // Closes the analytics pair opened when the revocation row was shown, then shows the UMP
        // privacy options form.
        AnalysisEventRecorder.recordEndEvent()
        UmpPao.showPrivacyOptionsForm()
    }
}
