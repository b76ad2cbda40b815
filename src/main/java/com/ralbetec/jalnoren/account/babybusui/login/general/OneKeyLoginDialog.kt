/*
 * Shows a one-key login dialog for the device's phone number. It runs as a plain login, or as a
 * third-party account bind when bindData is non-null. initViews picks titles and button text for
 * the mode, hides the rlGuide bubble by scaling it to zero, fills in the number details and routes
 * every clickable view to onClick. Confirm goes through login(), which refuses to continue until
 * the agreement box is checked and instead pulses rlGuide. The single animation field tracks
 * whichever guide animator is running, so checking the box or dismissing the dialog can cancel it.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View

import com.ralbetec.jalnoren.account.babybusui.JalnorenLogin
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseAccountDialog
import com.ralbetec.jalnoren.account.base.bean.OneKeyLoginInfoBean
import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.core.analysis.CommonAnalytics
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.account.core.utils.ToastUtil
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.utils.NetUtil
import com.superdo.magina.autolayout.AutoLayout
import kotlinx.android.synthetic.main.account_dialog_one_key_login.*

/**
 * Description: <一键登陆弹窗><br>
 */
class OneKeyLoginDialog(context: Context, var bindData: ThirdLoginDataBean?, var info: OneKeyLoginInfoBean) :
    BaseAccountDialog(context), View.OnClickListener {
    // Holds the guide animator currently running, if any; each start or stop cancels the previous
    // one first, so at most one runs at a time.
    var animation: ObjectAnimator? = null
    // Counts confirm presses that passed the agreement check, including ones made without network;
    // nothing shown ever resets it.
    private var mCurClickCount = 0
    var isAgreed = false
    // Bind mode is chosen purely by bindData being non-null; titles, button text, the switch
    // action and the login call all branch on it.
    private fun isBindAccount(): Boolean = bindData != null

    override fun setContentViewResID(): Int = R.layout.account_dialog_one_key_login

    override fun initViews() {
        if (isBindAccount()) {
            vTitle.setTitleText(R.string.account_bind_title)
            tvConfirm.setText(R.string.account_login_onekey_bind)
        } else {
            vTitle.setTitleText(R.string.account_login_title)
            tvConfirm.setText(R.string.account_login_onekey)
        }
        tvAgreement.text = info.protocolName
        LoginConfig.getInstance().initButon(tvConfirm)
        // The title layout is only ever made visible here, never hidden, so its layout-defined
        // visibility applies otherwise.
        if (JalnorenLogin.getLogin()?.isShowTitleLayout == true) {
            layTitle.visibility = View.VISIBLE
        }
        // Scaling is anchored at 104 by 90 layout units from rlGuide's top-left, so the guide
        // grows out of and shrinks back into that point; starting at scale 0 keeps it unseen until
        // startAnimation runs.
        rlGuide.pivotX = (AutoLayout.getUnitSize() * 104)
        rlGuide.pivotY = (AutoLayout.getUnitSize() * 90)
        rlGuide.scaleX = 0f
        rlGuide.scaleY = 0f
        initData()
        initListener()
    }

    private fun initData() {
        tvPhone.text = info.number
        tvOperators.text = info.getOperatorsDes()
        // Underlines the three tappable agreement texts.
        tvAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvUserAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvPrivacyAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    private fun initListener() {
        vAgreed.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        tvSwitch.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        tvAgreement.setOnClickListener(this)
        tvUserAgreement.setOnClickListener(this)
        tvPrivacyAgreement.setOnClickListener(this)
    }

    // Close and the agreement checkbox are handled before the fast-double-click check so they
    // respond to every tap; all other views return early when isFastDoubleClick reports a rapid
    // repeat.
    override fun onClick(v: View) {
        when {
            v == ivClose -> {
                CommonAnalytics.sendClickAuthViewItem("关闭")
                loginCancel()
                return
            }
            v == vAgreed -> {
                setCheckBox(!isAgreed)
                return
            }
        }
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        when {
            v == tvSwitch -> {
                CommonAnalytics.sendClickAuthViewItem("切换号码")
                // In bind mode switching opens the third-party bind dialog with the same bindData;
                // otherwise it falls back to SMS login.
                if (bindData != null) {
                    showBindThirdAccountDialog(bindData!!)
                } else {
                    showSmsLogin()
                }
            }
            v == tvAgreement -> {
                CommonAnalytics.sendClickAuthViewItem("点击认证服务条款")
                // Style 2 shows the agreement page with an explicit title bar colour; other styles
                // use the default title, passing only the protocol name.
                if (JalnorenLogin.getLogin()?.style == 2)
                    AgreementManager.get()
                        .showAgreementByUrl(info.protocolUrl)
                        .asTitleView(info.protocolName, -1, Color.parseColor("#FF515F7E"))
                        .show(JalnorenLogin.getLogin()?.activity)
                else
                    AgreementManager.get()
                        .showAgreementByUrl(info.protocolUrl)
                        .asTitleView(info.protocolName)
                        .show(JalnorenLogin.getLogin()?.activity)
            }
            v == tvUserAgreement -> {
                CommonAnalytics.sendClickAuthViewItem("点击用户协议")
                // showAgreement(2) opens the user agreement and showAgreement(1) below opens the
                // privacy policy, each with the same style-2 title handling.
                if (JalnorenLogin.getLogin()?.style == 2)
                    AgreementManager.get()
                        .showAgreement(2)
                        .asTitleView("", -1, Color.parseColor("#FF515F7E"))
                        .show(JalnorenLogin.getLogin()?.activity)
                else
                    AgreementManager.get()
                        .showAgreement(2)
                        .show(JalnorenLogin.getLogin()?.activity)
            }
            v == tvPrivacyAgreement -> {
                CommonAnalytics.sendClickAuthViewItem("点击隐私政策")
                if (JalnorenLogin.getLogin()?.style == 2)
                    AgreementManager.get()
                        .showAgreement(1)
                        .asTitleView("", -1, Color.parseColor("#FF515F7E"))
                        .show(JalnorenLogin.getLogin()?.activity)
                else
                    AgreementManager.get()
                        .showAgreement(1)
                        .show(JalnorenLogin.getLogin()?.activity)
            }
            v == tvConfirm -> login()
        }
    }

    // Order matters: the agreement check comes first, then the network check, and only then the
    // request, so an unchecked box never counts towards mCurClickCount.
    private fun login() {
        CommonAnalytics.sendLoginButtonClick("一键登陆")
        if (!isAgreed) {
            CommonAnalytics.sendClickAuthViewItem("本机号一键登录", "未勾选协议")
            startAnimation()
            return
        } else {
            CommonAnalytics.sendClickAuthViewItem("本机号一键登录", "有勾选协议")
        }
        mCurClickCount++
        if (!NetUtil.isNetActive()) {
            // Repeated attempts without network end up disabling the confirm button
            when {
                // Worked through: presses 1 and 2 show the first toast, presses 3 and 4 show the
                // second, press 5 disables confirm with no toast, and presses from 6 on show the
                // second toast again. Every no-network press still reports a failed result.
                mCurClickCount < 3 -> ToastUtil.showToastLong("网络未连接，请检查网络设置~")
                mCurClickCount == 5 -> tvConfirm.isEnabled = false
                else -> ToastUtil.showToastLong("当前无网络，可尝试切换账号登陆")
            }
            CommonAnalytics.sendClickLoginResult(false, "无网络")
            return
        }
        // The progress view is shown and both confirm and switch are disabled before dispatching,
        // so no second request or mode switch can start while one is pending.
        rlPb.visibility = View.VISIBLE
        tvConfirm.isEnabled = false
        tvSwitch.isEnabled = false
        if (bindData != null) {
            bindThirdLogin(bindData!!)
        } else {
            onekeyLogin()
        }
    }

    // Cancelling after dismissal stops any running guide animation from continuing to drive
    // rlGuide once the dialog is gone.
    override fun dismiss() {
        super.dismiss()
        cleanAnimotion()
    }

    // Checking the box also shrinks the guide away; unchecking only swaps the icon and leaves the
    // guide at whatever scale it has.
    private fun setCheckBox(isAgreed: Boolean) {
        this.isAgreed = isAgreed
        if (isAgreed) {
            CommonAnalytics.sendClickAuthViewItem("勾选协议")
            ivAgreed.setBackgroundResource(R.drawable.account_agreement_check)
            stopAnimotion()
        } else {
            ivAgreed.setBackgroundResource(R.drawable.account_agreement_uncheck)
        }
    }

    private fun cleanAnimotion() {
        animation?.cancel()
        animation = null
    }

    private fun stopAnimotion() {
        cleanAnimotion()
        // An already hidden guide needs no shrink animation.
        if (rlGuide.scaleX == 0f && rlGuide.scaleY == 0f) {
            return
        }
        // Shrinks from the current scale, which may be mid-pulse, to 0 over 300 ms, so an
        // interrupted pulse collapses smoothly.
        ObjectAnimator.ofPropertyValuesHolder(
            rlGuide,
            PropertyValuesHolder.ofFloat("scaleX", rlGuide.scaleX, 0f),
            PropertyValuesHolder.ofFloat("scaleY", rlGuide.scaleY, 0f)
        )
            .setDuration(300)
            .let {
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        rlGuide.visibility = View.VISIBLE
                    }
                })
                it.start()
                // Kept so a later pulse or dismiss can cancel this shrink.
                animation = it
            }
    }

    private fun startAnimation() {
        ToastUtil.showToastShort("请先同意隐私政策")
        cleanAnimotion()
        // Starts from the current scale and goes through 1.08, 1, 1.08, 1 over 1000 ms, giving two
        // pulses that end at full size. On the first call this grows the guide from 0 at the
        // pivot.
        ObjectAnimator.ofPropertyValuesHolder(
            rlGuide,
            PropertyValuesHolder.ofFloat(
                "scaleX",
                rlGuide.scaleX,
                1.08f,
                1f,
                1.08f,
                1f
            ),
            PropertyValuesHolder.ofFloat(
                "scaleY",
                rlGuide.scaleY,
                1.08f,
                1f,
                1.08f,
                1f
            )
        )
            .setDuration(1000)
            .let {
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        rlGuide.visibility = View.VISIBLE
                    }
                })
                it.start()
                // Stored so checking the box or dismissing can cancel the pulse partway.
                animation = it
            }
    }
}
