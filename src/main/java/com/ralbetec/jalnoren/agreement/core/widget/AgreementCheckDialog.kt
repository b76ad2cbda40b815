/*
 * Wires up the agreement preview prompt on views that already sit in the host activity's layout;
 * it reaches them through the base class's findViewById and inflates nothing itself. The init
 * block builds a description with two tappable links that open the user and privacy agreements. It
 * also styles the exit button and routes exit and agree taps to the two callbacks given at
 * construction. Any view missing from the layout is skipped by its ?.let block.
 * setLastCheckVisibility can be called later to show or hide the layout_last_check block.
 */
package com.ralbetec.jalnoren.agreement.core.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementConfig2
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 预览协议弹窗
 */
class AgreementCheckDialog(
    activity:Activity,
    infoBean:AgreementConfig2, onSureUnit:() -> Unit, onCancelUnit:(() -> Unit)
):AgreementDialogBase(activity, infoBean) {
    private val onSure:() -> Unit
    private val onCancel:() -> Unit
    private var lastCheckLayout:View? = null

    init {
        this.onSure = onSureUnit
        this.onCancel = onCancelUnit
        // Kept in a field because setLastCheckVisibility needs it after construction; it stays
        // null if the layout lacks this view, and that call then does nothing.
        this.lastCheckLayout = findViewById(R.id.layout_last_check)

        val desView = findViewById<TextView>(R.id.tv_check_title_1)
        desView?.let {
            val builder = SpannableStringBuilder()
            appendClickableText(builder,getString(R.string.agreement_user_agreement), ::openUserAgreement)
            builder.append("与")
            appendClickableText(builder,getString(R.string.agreement_privacy_agreement,""), ::openPrivacyAgreement)
            builder.append("了解详情")
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans
            // appended above, so the links would not respond.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = builder
        }

        val refuseView = findViewById<View>(R.id.tv_check_exit)
        refuseView?.let {
            val drawable = GradientDrawable()
            drawable.setColor(Color.WHITE)
            drawable.setStroke(1, Color.parseColor("#FFD9DEEE"))
            drawable.cornerRadius = LayoutUtil.getUnitSize(53).toFloat()
            it.background = drawable
            it.setOnTouchListener(ExitButtonTouchListener())
            it.setOnClickListener {
                onCancel()
            }
        }

        val agreeView = findViewById<View>(R.id.tv_check_back)
        agreeView?.let {
            it.setOnTouchListener(BackButtonTouchListener())
            it.setOnClickListener {
                onSure()
            }
        }
    }

    fun setLastCheckVisibility(visibility:Int){
        lastCheckLayout?.visibility = visibility
    }
}
