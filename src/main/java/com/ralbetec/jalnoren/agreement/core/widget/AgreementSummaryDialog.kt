/*
 * Fills in and wires the full agreement summary on the host activity's own views: a title with the
 * app name, two rich paragraphs whose linked runs open the individual agreements, and refuse and
 * agree buttons. The constructor runs initContent and then initActions, and both work only on
 * views found in the activity layout. Refusing sets AgreementSettings.userInfoEnabled to false and
 * calls onCancelUnit at once. Agreeing sets it to true, removes the extraInfo key from
 * AgreementSpUtil, and calls onSureUnit only when the button animation ends.
 */
package com.ralbetec.jalnoren.agreement.core.widget

import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementConfig2
import com.ralbetec.jalnoren.agreement.core.common.AgreementSettings
import com.ralbetec.jalnoren.agreement.core.common.AgreementSpUtil

/**
 *  协议头部介绍
 */
class AgreementSummaryDialog(
    private val activity:Activity,
    private val infoBean:AgreementConfig2,
    private val onSureUnit:() -> Unit,
    private val onCancelUnit:(() -> Unit)
) :
    AgreementDialogBase(activity, infoBean) {

    /**
     * Both views are kept as fields because setSummaryVisibility changes them after construction;
     * either one stays null when the layout lacks it.
     */
    private var summaryLayout:View? = null
    private var imgTagView:View? = null

    init {
        summaryLayout = findViewById(R.id.lay_summary)
        initContent()
        initActions()
    }

    companion object {
        private const val PLACE_HOLDER = ""
    }

    /**
     * 初始化链接和文字内容
     */
    private fun initContent() {
        val appName = AgreementSettings.appName
        val outlineTitleContent = getString(R.string.agreement_outline_title)
        //头部文本2段类型
        var outlineTitle = String.format(outlineTitleContent, appName)
        // When the layout has a separate tv_app_name view, the name is shown there and the title
        // is formatted with PLACE_HOLDER in place of the app name.
        val appNameView = findViewById<TextView>(R.id.tv_app_name)
        appNameView?.let {
            //头部文本3段类型
            outlineTitle = String.format(outlineTitleContent, PLACE_HOLDER)
            it.text = appName
        }

        // Unlike the other lookups, this result is not null-checked, so the activity layout must
        // contain tv_title.
        val titleView = activity.findViewById<TextView>(R.id.tv_title)
        titleView.text = outlineTitle

        val userAgreementContent = getString(R.string.agreement_user_agreement)
        // These link texts are formatted with the app name through getFormattedString, while the
        // user agreement text is read as is. The privacy and children texts are each appended
        // twice below, and every append creates its own span.
        val privacyAgreementContent = getFormattedString(R.string.agreement_privacy_agreement)
        val privacyAbstractAgreementContent = getFormattedString(R.string.agreement_privacy_abstract_agreement)
        val childAgreementContent = getFormattedString(R.string.agreement_child_agreement)
        val pcDataCollectAgreementContent = getFormattedString(R.string.agreement_pc_data_collect_agreement)
        val thirdDataCollectAgreementContent = getFormattedString(R.string.agreement_third_data_collect_agreement)

        var sspan = SpannableStringBuilder()
        sspan.append(getFormattedString(R.string.agreement_des_1))
        appendClickableText(sspan,userAgreementContent, ::openUserAgreement)
        sspan.append(getString(R.string.agreement_des_and))
        appendClickableText(sspan, privacyAgreementContent,::openPrivacyAgreement)
        sspan.append(getString(R.string.agreement_des_2))
        appendClickableText(sspan,childAgreementContent, ::openChildrenGuidelines)
        // First paragraph, in order: the formatted lead text, the user agreement link, the joining
        // text, the privacy link, more text, the children guidelines link, and then a bold closing
        // run.
        appendBoldText(sspan,getFormattedString(R.string.agreement_des_3))
        val descr1 = findViewById<TextView>(R.id.tvDes1)
        descr1?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = sspan
        }
        val title2 = findViewById<TextView>(R.id.tvDes2Title)
        title2?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = privacyAbstractAgreementContent
        }

        // Assigning a new builder to sspan keeps the second paragraph's content apart from the
        // first.
        sspan = SpannableStringBuilder()
        sspan.append(getString(R.string.agreement_des_4))
        appendClickableText( sspan,privacyAgreementContent, ::openPrivacyAgreement)
        // The second paragraph alternates plain text, bold runs and links to the privacy policy,
        // the personal information list, the third-party list and the children guidelines, with
        // agreement_des_switch_line placed between sections.
        sspan.append(getString(R.string.agreement_des_switch_line))
        appendBoldText(sspan,getString(R.string.agreement_des_5))
        sspan.append(getString(R.string.agreement_des_6))
        appendClickableText(sspan,pcDataCollectAgreementContent, ::openPersonalInfoList)
        sspan.append(getString(R.string.agreement_des_7))
        appendBoldText(sspan,getString(R.string.agreement_des_8))
        sspan.append(getString(R.string.agreement_des_9))
        appendClickableText(sspan,thirdDataCollectAgreementContent, ::openThirdPartyInfoList)
        sspan.append(getString(R.string.agreement_des_10))
        appendBoldText(sspan,getString(R.string.agreement_des_11))
        sspan.append(getString(R.string.agreement_des_12))
        appendBoldText(sspan,getString(R.string.agreement_des_13))
        sspan.append(getString(R.string.agreement_des_14))
        appendBoldText(sspan,getString(R.string.agreement_des_15))
        sspan.append(getString(R.string.agreement_des_16))
        appendClickableText(sspan,childAgreementContent, ::openChildrenGuidelines)
        sspan.append(getString(R.string.agreement_des_switch_line))
        appendBoldText(sspan,getString(R.string.agreement_des_17))
        sspan.append(getString(R.string.agreement_des_18))
        sspan.append(getString(R.string.agreement_des_19))
        sspan.append(getString(R.string.agreement_des_20))

        val descr2 = findViewById<TextView>(R.id.tvDes2)
        descr2?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = sspan
        }
    }

    /**
     * 初始化点击响应
     */
    private fun initActions() {
        val refuseView = findViewById<TextView>(R.id.tv_have_un_read)
        refuseView?.let {
            it.visibility = View.VISIBLE
            // A non-empty cancelStr from infoBean replaces the default refuse label, and null or
            // empty falls back to the string resource; the agree button below follows the same
            // rule with confirmStr.
            if (!TextUtils.isEmpty(infoBean.cancelStr)) {
                it.text = infoBean.cancelStr
            } else {
                it.setText(R.string.agreement_dialog_refuse_and_exit)
            }
            it.setOnTouchListener(RefuseButtonTouchListener())
            it.setOnClickListener {
                // The flag is written before onCancelUnit runs, so the callback already sees the
                // refusal.
                AgreementSettings.userInfoEnabled = false
                onCancelUnit()
            }
        }

        val agreeView = findViewById<TextView>(R.id.tv_have_read)
        agreeView?.let {
            if (!TextUtils.isEmpty(infoBean.confirmStr)) {
                it.text = infoBean.confirmStr
            } else {
                it.setText(R.string.agreement_dialog_agree_and_use)
            }
            // The listener receives the dialog itself so it can reach the enclosing class's
            // private infoBean and onSureUnit.
            it.setOnClickListener(AgreeButtonClickListener(it,this))

        }

        imgTagView = findViewById(R.id.img_tag)
        imgTagView?.let {
            // The tag image is shown only when extraInfo is non-empty; that same key is removed
            // from storage when the user agrees.
            it.visibility = if (!TextUtils.isEmpty(infoBean.extraInfo)) View.VISIBLE else View.GONE
        }
    }

    private fun getFormattedString(id:Int):String {
        // getText(...).toString() drops any styling in the resource, and the result is then
        // formatted with the app name as its only argument.
        return String.format(activity.getText(id).toString(), AgreementSettings.appName)

    }


    /**
     * 显示或隐藏小弹窗
     *
     * @param visibility
     */
    fun setSummaryVisibility(visibility:Int) {
        summaryLayout?.visibility = visibility
        // Only switches the tag between VISIBLE and INVISIBLE. A tag set to GONE in initActions
        // because extraInfo was empty never matches either check, so
        // setSummaryVisibility(View.VISIBLE) leaves it hidden.
        imgTagView?.let {
            if (visibility == View.VISIBLE) {
                if (it.visibility == View.INVISIBLE) {
                    it.visibility = View.VISIBLE
                }
            } else {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.INVISIBLE
                }
            }

        }
    }

    /**
     * 同意按钮点击事件
     */
    private class AgreeButtonClickListener:View.OnClickListener {
        private val textView:TextView
        private val dialog:AgreementSummaryDialog
        constructor(textView:TextView, dialog:AgreementSummaryDialog){
            this.textView = textView
            this.dialog = dialog
        }

        //点击时播放动画
        override fun onClick(view:View) {
            // Agreement is recorded at tap time, before the animation runs, while the caller's
            // onSureUnit waits for the animation to finish.
            AgreementSettings.userInfoEnabled = true

            //每次点同意按钮的时候，则移除掉相应的key
            if (!TextUtils.isEmpty(dialog.infoBean.extraInfo)) {
                AgreementSpUtil.instance.remove(dialog.infoBean.extraInfo!!)
            }
            // The animation is loaded with the root view's context but started on the tapped view.
            val mRootView = textView.rootView
            val mRootViewContent = mRootView.context
            val mRootViewAnimation = AnimationUtils.loadAnimation(
                mRootViewContent, R.anim.agreement_dialog_btn_scale_anim)
            //动画监听
            mRootViewAnimation.setAnimationListener(object :Animation.AnimationListener {
                override fun onAnimationStart(animation:Animation) {}

                // onSureUnit is called only here, so the caller's reaction to agreeing happens
                // after the scale animation completes.
                override fun onAnimationEnd(animation:Animation) {
                    dialog.onSureUnit()
                }

                override fun onAnimationRepeat(animation:Animation) {}
            })
            view.startAnimation(mRootViewAnimation)
        }
    }
}
