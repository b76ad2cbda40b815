/*
 * Shared helpers for the agreement prompts: view lookup and string access delegated to the
 * activity, builders that append bold or tappable runs to a SpannableStringBuilder, and open*
 * actions that each read one agreement address from AgreementSettings and show it. Subclasses pass
 * the open* methods as click callbacks to appendClickableText, so a tap on a link goes from the
 * span's onClick into openWebPage. openWebPage then uses infoBean to choose between the system
 * browser and an in-app page.
 */
package com.ralbetec.jalnoren.agreement.core.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.ralbetec.jalnoren.agreement.core.bean.AgreementConfig2
import com.ralbetec.jalnoren.agreement.core.common.AgreementFileHelper
import com.ralbetec.jalnoren.agreement.core.common.AgreementLauncher
import com.ralbetec.jalnoren.agreement.core.common.AgreementSettings
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager

/**
 * 协议弹窗公共基类
 */
open class AgreementDialogBase(
    private val activity:Activity, private val infoBean:AgreementConfig2
) {
    companion object{
        private val LINK_COLOR = Color.parseColor("#FF1FA2E0")
        private val UNDERLINE_COLOR = Color.parseColor("#B4E6FE")
    }

    /**
     * Searches the activity's whole content, so subclasses can only reach views already present in
     * the activity layout; the result is null when the id is absent.
     */
    protected fun <T:View> findViewById(id:Int):T?{
        return activity.findViewById(id)
    }

    protected fun appendBoldText(build:SpannableStringBuilder, string:String){
        val bold = SpannableStringBuilder(string)
        // The span covers the whole appended text, so every character of the string is bold.
        bold.setSpan(StyleSpan(Typeface.BOLD), 0, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        build.append(bold)
    }

    protected fun appendClickableText(
        build:SpannableStringBuilder, string:String, click:()->Unit
    ){

        val clickString = SpannableStringBuilder(string)
        clickString.setSpan(object : ClickableSpan() {
            override fun onClick(widget:View) {
                click.invoke()
            }

            // Replaces the default link look with LINK_COLOR and an underline; underlineColor is
            // only set on API 29 and above, because TextPaint has no such property on older
            // versions.
            override fun updateDrawState(ds:TextPaint) {
                super.updateDrawState(ds)
                ds.color = LINK_COLOR
                ds.isUnderlineText = true
                if (Build.VERSION.SDK_INT >= 29) {
                    ds.underlineColor = UNDERLINE_COLOR
                }
            }
        }, 0, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        build.append(clickString)
    }

    protected fun openUserAgreement() {
        // A null address makes the method return without opening anything, so the link tap does
        // nothing; each open* method below follows the same rule.
        val url:String = AgreementSettings.getUserServiceUrl() ?: return
        openWebPage("user_agreement.html", url, "用户服务协议")
    }

    protected fun openPrivacyAgreement() {
        val url:String = AgreementSettings.privacyPolicyUrl ?: return
        openWebPage("privacy_agreement.html", url, "用户隐私政策")
    }

    protected fun openChildrenGuidelines() {
        val url:String = AgreementSettings.getChildPrivacyUrl() ?: return
        openWebPage("kids_guidelines.html", url, "儿童隐私保护指引")
    }

    protected fun openThirdPartyInfoList() {
        val url:String = AgreementSettings.getThirdPartyUrl() ?: return
        openWebPage("third_info_collect_list.html", url, "第三方信息共享清单")
    }

    protected fun openPersonalInfoList() {
        val url:String = AgreementSettings.getPersonalInfoUrl() ?: return
        openWebPage("personal_info_collect_list.html", url, "个人信息收集清单")

    }

    private fun openWebPage(assetPageName:String, url:String, title:String) {

        // The address is first rebuilt by AgreementFileHelper.buildUrl with infoBean, and that
        // result is what either branch opens.
        val value = AgreementFileHelper.buildUrl(url, infoBean)
        if (infoBean.isJumpLinkBySystemBrowser) {
            AgreementLauncher.openUrl(activity,value)
        } else {
            // In-app branch: the page gets the title passed in and a local page under
            // android_asset/web named by assetPageName. A new AgreementConfig2 with isCache set is
            // then passed to AgreementLauncher.openAgreement.
            val builder = AgreementManager.Builder(0)
                .setUrl(value)
                .asTitleView(title)
                .setPath("file:///android_asset/web/$assetPageName")
            AgreementLauncher.adjustOrientation(activity,builder)
            val l = AgreementConfig2(builder)
            l.isCache = true
            AgreementLauncher.openAgreement(activity,l)
        }
    }

    protected fun getString(id:Int):String{
        return activity.getString(id)
    }

    protected fun getString(id:Int, vararg args: Any?):String {
        return activity.getString(id, *args)
    }
}
