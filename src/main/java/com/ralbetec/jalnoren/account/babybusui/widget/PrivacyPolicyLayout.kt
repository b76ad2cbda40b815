/*
 * A relative-layout widget with an agree checkbox, privacy and user agreement links, and an
 * agreement guide that animates until the user agrees. Every constructor inflates the same layout
 * and wires the checkbox toggle. The layout's own selected state is the stored agree flag, which
 * isAgreed reads and writes. Callers choose a look by calling one of the init…Style methods, each
 * of which sets the alignment, checkbox drawable, text colours and guide type. A post queued
 * during init later resets the flag to false, and that reset starts the guide.
 */
package com.ralbetec.jalnoren.account.babybusui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.core.weiget.AgreementGuideLayout
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 隐私协议控件(用户协议功能)
 */
class PrivacyPolicyLayout : RelativeLayout {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.account_layout_privacy_policy, this)
        // Turning off clipping lets child views draw beyond their own bounds and into this
        // layout's padding.
        clipChildren = false
        clipToPadding = false

        // Toggles through isSelected rather than the isAgreed getter, so a tap flips the state
        // without the getter's breath-animation side effect; the setter then starts or stops the
        // guide.
        findViewById<AutoLinearLayout>(R.id.lay_agreement).setOnClickListener {
            isAgreed = !isSelected
        }

        // Underlines both link texts by setting the underline flag on their paints.
        findViewById<AutoTextView>(R.id.tvPrivacyAgreement).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<AutoTextView>(R.id.tvUserAgreement).paint.flags = Paint.UNDERLINE_TEXT_FLAG

        //布局完成后重置为未同意状态，并启动同意引导
        post {
            // Because this is posted, it runs after construction returns and overrides any
            // selected state applied in between, for example by a style call or by the caller.
            isAgreed = false
        }
    }


    //初始化普通样式
    public fun initNormalStyle() {

        (findViewById<AutoLinearLayout>(R.id.lay_agreement).layoutParams as RelativeLayout.LayoutParams).run {
            // addRule only adds to the existing params, so rules from an earlier style call stay
            // in effect. Reassigning layoutParams makes the view request a new layout pass.
            this.addRule(ALIGN_PARENT_RIGHT)
            findViewById<AutoLinearLayout>(R.id.lay_agreement).layoutParams = this
        }

        //重设选中效果
        findViewById<ImageView>(R.id.imgAgreed).setBackgroundResource(R.drawable.selector_privacy_policy_style1)
        // 重设文字颜色
        findViewById<AutoTextView>(R.id.tvContent1).setTextColor(Color.parseColor("#999999"))
        findViewById<AutoTextView>(R.id.tvContent2).setTextColor(Color.parseColor("#999999"))
        // Only this style gives the link texts a colour of their own; the other styles use one
        // colour for all four texts.
        findViewById<AutoTextView>(R.id.tvPrivacyAgreement).setTextColor(Color.parseColor("#5AC2F2"))
        findViewById<AutoTextView>(R.id.tvUserAgreement).setTextColor(Color.parseColor("#5AC2F2"))

        //初始化同意引导协议
        findViewById<AgreementGuideLayout>(R.id.layoutAgreementGuide).setType(1)

    }

    //初始化启动会员界面的样式
    public fun initMemberStyle() {
        (findViewById<AutoLinearLayout>(R.id.lay_agreement).layoutParams as RelativeLayout.LayoutParams).run {
            // Same steps as initNormalStyle, but with centred alignment, the style2 drawable and a
            // single text colour; the guide type stays 1, as in the normal style.
            this.addRule(CENTER_HORIZONTAL)
            findViewById<AutoLinearLayout>(R.id.lay_agreement).layoutParams = this
        }

        //重设选中效果
        findViewById<ImageView>(R.id.imgAgreed).setBackgroundResource(R.drawable.selector_privacy_policy_style2)
        // 重设文字颜色
        findViewById<AutoTextView>(R.id.tvContent1).setTextColor(Color.parseColor("#4C688E"))
        findViewById<AutoTextView>(R.id.tvContent2).setTextColor(Color.parseColor("#4C688E"))
        findViewById<AutoTextView>(R.id.tvPrivacyAgreement).setTextColor(Color.parseColor("#4C688E"))
        findViewById<AutoTextView>(R.id.tvUserAgreement).setTextColor(Color.parseColor("#4C688E"))

        //初始化同意引导协议
        findViewById<AgreementGuideLayout>(R.id.layoutAgreementGuide).setType(1)
    }

    //初始化欢趣样式
    public fun initHqyStyle() {
        (findViewById<AutoLinearLayout>(R.id.lay_agreement).layoutParams as RelativeLayout.LayoutParams).run {
            // Differs from initMemberStyle only in drawable, text colour and guide type 3.
            this.addRule(CENTER_HORIZONTAL)
            findViewById<AutoLinearLayout>(R.id.lay_agreement).layoutParams = this
        }

        //重设选中效果
        findViewById<ImageView>(R.id.imgAgreed).setBackgroundResource(R.drawable.selector_privacy_policy_style3)
        // 重设文字颜色
        findViewById<AutoTextView>(R.id.tvContent1).setTextColor(Color.parseColor("#54646B"))
        findViewById<AutoTextView>(R.id.tvContent2).setTextColor(Color.parseColor("#54646B"))
        findViewById<AutoTextView>(R.id.tvPrivacyAgreement).setTextColor(Color.parseColor("#54646B"))
        findViewById<AutoTextView>(R.id.tvUserAgreement).setTextColor(Color.parseColor("#54646B"))

        //初始化同意引导协议
        findViewById<AgreementGuideLayout>(R.id.layoutAgreementGuide).setType(3)
    }

    //初始化欢趣会员样式
    public fun initHqyMemberStyle() {
        (findViewById<AutoLinearLayout>(R.id.lay_agreement).layoutParams as RelativeLayout.LayoutParams).run {
            this.addRule(CENTER_HORIZONTAL)
            findViewById<AutoLinearLayout>(R.id.lay_agreement).layoutParams = this
        }

        //重设选中效果
        findViewById<ImageView>(R.id.imgAgreed).setBackgroundResource(R.drawable.selector_privacy_policy_style4)
        // 重设文字颜色
        findViewById<AutoTextView>(R.id.tvContent1).setTextColor(Color.parseColor("#cc666666"))
        // Eight-digit colour strings are parsed as alpha first, then red, green and blue.
        findViewById<AutoTextView>(R.id.tvContent2).setTextColor(Color.parseColor("#cc666666"))
        findViewById<AutoTextView>(R.id.tvPrivacyAgreement).setTextColor(Color.parseColor("#cc666666"))
        findViewById<AutoTextView>(R.id.tvUserAgreement).setTextColor(Color.parseColor("#cc666666"))

        //初始化同意引导协议
        findViewById<AgreementGuideLayout>(R.id.layoutAgreementGuide).setType(5)
    }

    //初始化首页样式
    public fun initHomeStyle() {
        (findViewById<AutoLinearLayout>(R.id.lay_agreement).layoutParams as RelativeLayout.LayoutParams).run {
            this.addRule(CENTER_HORIZONTAL)
            findViewById<AutoLinearLayout>(R.id.lay_agreement).layoutParams = this
        }

        //重设选中效果
        findViewById<ImageView>(R.id.imgAgreed).setBackgroundResource(R.drawable.selector_privacy_policy_style5)
        // 重设文字颜色
        findViewById<AutoTextView>(R.id.tvContent1).setTextColor(Color.parseColor("#FF6677A5"))
        findViewById<AutoTextView>(R.id.tvContent2).setTextColor(Color.parseColor("#FF6677A5"))
        findViewById<AutoTextView>(R.id.tvPrivacyAgreement).setTextColor(Color.parseColor("#FF6677A5"))
        findViewById<AutoTextView>(R.id.tvUserAgreement).setTextColor(Color.parseColor("#FF6677A5"))

        //初始化同意引导协议
        findViewById<AgreementGuideLayout>(R.id.layoutAgreementGuide).setType(7)
    }

    /**
     * 设置隐私政策的点击事件
     */
    fun setPrivacyAgreementListener(clickListener: OnClickListener) {
        // Setting a listener replaces any earlier one on this text view; the layout attaches no
        // click handling of its own to the link texts.
        findViewById<AutoTextView>(R.id.tvPrivacyAgreement).setOnClickListener(clickListener)
    }

    /**
     * 设置用户协议的点击事件
     */
    fun setUserAgreementListener(clickListener: OnClickListener) {
        findViewById<AutoTextView>(R.id.tvUserAgreement).setOnClickListener(clickListener)
    }

    /**
     * 勾选状态；读取时若未勾选则启动呼吸灯动画
     */
    var isAgreed: Boolean
        get() {

            // Reading this property has a side effect: every read while unselected restarts the
            // breath animation. A validation check such as if (!layout.isAgreed) therefore both
            // fails and prompts the user.
            if (!isSelected) {
                //启动同意引导协议
                findViewById<AgreementGuideLayout>(R.id.layoutAgreementGuide).startBreathAnimation()
            }

            return isSelected
        }
        set(value) {
            // On a ViewGroup, setSelected passes the state down to the children, which lets the
            // selector background on imgAgreed switch along with it.
            isSelected = value
            // 已同意停止同意引导，未同意则启动同意引导
            if(value){
                findViewById<AgreementGuideLayout>(R.id.layoutAgreementGuide).stopShowAnimotion()
            }else{
                // The guide receives imgAgreed as its target view.
                findViewById<AgreementGuideLayout>(R.id.layoutAgreementGuide).startShowAnimotion(findViewById<ImageView>(R.id.imgAgreed))
            }

        }

}
