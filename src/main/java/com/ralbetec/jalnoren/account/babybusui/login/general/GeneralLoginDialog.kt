/*
 * Shows a phone-and-password login dialog built on BaseAccountDialog, whose inherited helpers do
 * the actual login work. initViews fills the layout, adds alternative login options to
 * llLoginMethod and routes clicks to this class's onClick. Each sign-in path, password or
 * third-party, first passes a fast-double-click guard and then needs the agreement view to be
 * ticked. If the box is unticked, it plays its animation and the flow stops.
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
import kotlinx.android.synthetic.main.account_dialog_general_login.*

open class GeneralLoginDialog(context:Context) :BaseAccountDialog(context),View.OnClickListener{
    override fun setContentViewResID()=R.layout.account_dialog_general_login

    override fun initViews() {

        // The flag belongs to BaseAccountDialog, and nothing in this class reads it.
        isPasswordDialog=true


        vTitle.setTitleText(R.string.account_login_title)
        vPhone.initPhone()
        vPwd.initPwd()
        // The ?. together with == true leaves layTitle at its layout visibility when getLogin()
        // returns null or when isShowTitleLayout is false.
        if(JalnorenLogin.getLogin()?.isShowTitleLayout == true){
            layTitle.visibility=View.VISIBLE
        }

        initLoginMethod()


        ivClose.setOnClickListener(this)
        vPwd.getRightView().setOnClickListener(this)
        tvConfirm.setOnClickListener(this)

        LoginConfig.getInstance().initButon(tvConfirm)

    }
    private fun initLoginMethod(){
        // At most one third-party option is added. Huawei wins when both are available, so Xiaomi
        // appears only when Huawei is unavailable. The options end up in the order third-party,
        // SMS, then QR code.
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
        llLoginMethod.addView(LoginMethodView.createSms(context, object : View.OnClickListener {
            override fun onClick(v: View?) {
                showSmsLogin()
            }

        }))
        llLoginMethod.addView(LoginMethodView.createQrcode(context, object : View.OnClickListener {
            override fun onClick(v: View?) {
                showQrcode()
            }

        }))
    }

    private fun clickThirdLogin(){
        // The double-click check runs before the analytics call, so a rapid second tap sends no
        // click event.
        if (CommonUtil.isFastDoubleClick()) {
            return
        }
        CommonAnalytics.sendThirdLoginClick()
        // If the agreement is unticked, a failed-authorization event with a fixed label is
        // recorded and the box animates, and thirdLogin is not reached.
        if (!vAgreement.isAgreed) {
            CommonAnalytics.sendThirdLoginAuthorization("失败")
            vAgreement.startAnimation()
            return
        }
        thirdLogin()
    }

    override fun onClick(v: View) {
      // Close is checked before the double-click guard, so a rapid tap can never swallow it.
      if(v==ivClose){
          loginCancel()
      }else{
          if (CommonUtil.isFastDoubleClick()) {
              return
          }

          if(v==vPwd.getRightView()){
            showForgetPassword()
          }else if(v==tvConfirm){
              // The click event is sent before the agreement check, so it is recorded even when
              // the login is then blocked.
              CommonAnalytics.sendLoginButtonClick("验证码登陆")
                if(!vAgreement.isAgreed){
                    vAgreement.startAnimation()
                    return
                }
                var phone=vPhone.getInputText()
                var pwd=vPwd.getInputText()
                login(phone,pwd)
          }

      }
    }
}
