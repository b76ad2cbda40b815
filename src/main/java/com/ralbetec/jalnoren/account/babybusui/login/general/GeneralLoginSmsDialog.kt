/*
 * Shows a phone-and-SMS-code login dialog built on BaseAccountDialog. initViews fills the layout,
 * adds alternative options such as password login and QR code to llLoginMethod, and routes clicks
 * back to onClick. The code button requests a code through the inherited sendCode, and the confirm
 * button logs in through smsLogin. Both run only after the fast-double-click guard and a ticked
 * agreement. changeCodeText is the hook that updates the code button's enabled state and label.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general

import android.content.Context
import android.view.View

import com.ralbetec.jalnoren.account.babybusui.JalnorenLogin
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseAccountDialog
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.core.analysis.CommonAnalytics
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import kotlinx.android.synthetic.main.account_dialog_general_login_sms.*

class GeneralLoginSmsDialog(context:Context) :BaseAccountDialog(context),View.OnClickListener{
    override fun setContentViewResID() =R.layout.account_dialog_general_login_sms

    override fun initViews() {
        vTitle.setTitleText(R.string.account_login_title)
        vPhone.initPhone()
        vCode.initCode()
        // layTitle stays at its layout visibility unless a login config exists and asks for the
        // title.
        if(JalnorenLogin.getLogin()?.isShowTitleLayout == true){
            layTitle.visibility=View.VISIBLE
        }
        initLoginMethod()

        ivClose.setOnClickListener(this)
        vCode.getRightView().setOnClickListener(this)
        tvConfirm.setOnClickListener(this)

        LoginConfig.getInstance().initButon(tvConfirm)
    }

    private fun initLoginMethod(){
        // Huawei takes precedence over Xiaomi, so at most one third-party option is added. A
        // password option takes the place of the SMS option that GeneralLoginDialog offers, giving
        // the order third-party, password, then QR code.
        if(AccountManager.getHuaweiLogin().isAvailable()) {
            llLoginMethod.addView(LoginMethodView.createHuawei(context, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickThirdLogin()
                }

            }))
        }else if(AccountManager.getXiaomiLogin().isAvailable()) {
            llLoginMethod.addView(LoginMethodView.createXiaomi(context, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickThirdLogin()
                }

            }))
        }

        llLoginMethod.addView(LoginMethodView.createPwd(context, object : View.OnClickListener {
            override fun onClick(v: View?) {
                showLogin()
            }

        }))

        llLoginMethod.addView(LoginMethodView.createQrcode(context, object : View.OnClickListener {
            override fun onClick(v: View?) {
                showQrcode()
            }

        }))
    }

    private fun clickThirdLogin(){
        // The guard runs first, so a repeated tap sends neither analytics nor a login.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        CommonAnalytics.sendThirdLoginClick()
        // Without agreement, the failure is reported to analytics and the box animates, and
        // thirdLogin is not reached.
        if (!vAgreement.isAgreed) {
            CommonAnalytics.sendThirdLoginAuthorization("失败")
            vAgreement.startAnimation()
            return
        }
        thirdLogin()
    }

    override fun onClick(v: View) {
        // Close skips the double-click guard and ends the flow through loginCancel.
        if(v==ivClose){
            loginCancel()
        }else{
            if (CommonUtil.isFastDoubleClick()) {
                return
            }


            if(v==vCode.getRightView()){
                // Requesting a code also requires agreement. This class does no check on the phone
                // text before passing it to sendCode.
                if(!vAgreement.isAgreed){
                    vAgreement.startAnimation()
                    return
                }

                var phone=vPhone.getInputText()

                sendCode(phone)
            }else if(v==tvConfirm){
                // The click event is logged before the agreement check, so blocked attempts are
                // counted too.
                CommonAnalytics.sendLoginButtonClick("验证码登陆")

                if(!vAgreement.isAgreed){
                    vAgreement.startAnimation()
                    return
                }

                var phone=vPhone.getInputText()
                var code=vCode.getInputText()

                smsLogin(phone,code)

            }

        }
    }

    override fun changeCodeText(isEnabled:Boolean, text: String) {
        // Both the enabled state and the text come from the caller, so this dialog keeps no
        // countdown state of its own.
        vCode.getRightView().setEnabled(isEnabled)
        vCode.getRightView().setText(text)
    }
}
