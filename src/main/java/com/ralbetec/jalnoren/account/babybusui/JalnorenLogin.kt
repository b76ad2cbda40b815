/*
 * Runs one login session at a time and shows its dialogs. The state lives in a Login object
 * created by build(), and the fluent setters fill it in, so build() must be called first. start()
 * then records the activity, picks a global LoginConfig from the style and installs a dialog group
 * on the UI thread. After that it fires onStart and shows the auto-login dialog. The show* calls
 * forward to that dialog group, while onStart, success and cancel notify the listener and send
 * analytics, and onEnd tears the session down.
 */
package com.ralbetec.jalnoren.account.babybusui

import android.app.Activity

import com.ralbetec.jalnoren.account.jalnoren.analysis.LoginAnalytics
import com.ralbetec.jalnoren.account.babybusui.interfaces.ILoginControl
import com.ralbetec.jalnoren.account.babybusui.interfaces.ILoginDialogGroup
import com.ralbetec.jalnoren.account.babybusui.login.LoginConfig
import com.ralbetec.jalnoren.account.babybusui.login.general.GeneralLoginGroup
import com.ralbetec.jalnoren.account.base.base.BaseLogin
import com.ralbetec.jalnoren.account.base.bean.LoginAnalyticsBean
import com.ralbetec.jalnoren.account.base.bean.ThirdLoginDataBean
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * The singleton itself is the BaseLogin and the ILoginControl handed back to callers, so setters
 * and show* calls all act on the single current session in login.
 */
object JalnorenLogin : BaseLogin(), ILoginControl {
    @JvmField
    var login: Login? = null

    fun getLogin(): Login? = login
    /**
     * A new session's loginConfig is never null, so the fallback only runs if it was set to null.
     * When login is null, every call returns a fresh LoginConfig that is not stored anywhere.
     */
    val loginConfig: LoginConfig
        get() {
            var loginConfig = login?.loginConfig
            if (loginConfig == null) {
                loginConfig = LoginConfig()
                login?.loginConfig = loginConfig
            }
            return loginConfig
        }

    /**
     * Replaces any earlier session with a fresh Login holding the defaults. Until build() runs,
     * and again after onEnd, login is null and every setter and show* call does nothing.
     */
    fun build(): BaseLogin {
        login = Login()
        return this
    }

    /**
     * Returns null once the activity is finishing, so callers never get an activity that is
     * closing.
     */
    fun getActivity(): Activity? {
            if (login?.activity != null && login?.activity?.isFinishing == false) {
                return login?.activity
            }
            return null
        }

    override fun setStyle(style: Int): BaseLogin {
        login?.style = style
        return this
    }


    override fun setListener(listener: ILoginListener?): BaseLogin {
        login?.listener = listener
        return this
    }

    override fun setAnalytics(analytics: LoginAnalyticsBean?): BaseLogin {
        login?.analytics = analytics
        return this
    }


    override fun setShowTitleLayout(isShow: Boolean): BaseLogin {
        login?.isShowTitleLayout = isShow
        return this
    }

    override fun setQrWchatPages(qrWchatPages: String): BaseLogin {
        login?.qrWchatPages = qrWchatPages
        return this
    }

    override fun setQrWchatScene(qrWchatScene: String): BaseLogin {
        login?.qrWchatScene = qrWchatScene
        return this
    }

    /**
     * The whole setup runs through HandlerUtil.runOnUiThread, so it can be called from any thread.
     */
    override fun start(activity: Activity) {
        val run = Runnable {
            login?.activity = activity

            // Style 2 selects GoldenLoginConfig. Style 1 and any other value, for example 5,
            // select BlueLoginConfig. Every branch installs a GeneralLoginGroup.
            when (login?.style) {
                1 -> {
                    LoginConfig.setLoginConfig(LoginConfig.BlueLoginConfig())
                    login?.loginDialogGroup = GeneralLoginGroup()
                }
                2 -> {
                    LoginConfig.setLoginConfig(LoginConfig.GoldenLoginConfig())
                    login?.loginDialogGroup = GeneralLoginGroup()
                }
                else -> {
                    LoginConfig.setLoginConfig(LoginConfig.BlueLoginConfig())
                    login?.loginDialogGroup = GeneralLoginGroup()
                }
            }
            // onStart runs before the first dialog, so the listener and the exposure analytics
            // fire before anything is shown; null means no third-party data.
            onStart()
            showAutoLogin(null)


        }
        HandlerUtil.runOnUiThread(run)
    }

    /**
     * The listener is told first, and then the activity and the session are dropped; only build()
     * brings the object back into use.
     */
    override fun onEnd() {
        LogUtil.e("Account", "Login onEnd")
        login?.let {
            it.listener?.onEnd()
            it.activity = null
            login = null
        }
    }

    /**
     * The session stays alive here; only onEnd clears it.
     */
    override fun cancel() {
        LogUtil.e("Account", "Login cancel")
        login?.listener?.cancel()
        login?.let {
            it.analytics?.let { wrapper ->
                LoginAnalytics.sendLoginClose(wrapper.source, wrapper.location)
            }
        }
    }

    override fun onStart() {
        LogUtil.e("Account", "Login onStart")
        login?.listener?.onStart()

        // Analytics are sent only when setAnalytics gave a non-null bean, and they use its source
        // and location.
        login?.let {
            it.analytics?.let { wrapper ->
                LoginAnalytics.sendLoginExposure(wrapper.source, wrapper.location)
            }
        }
    }

    override fun success() {
        LogUtil.e("Account", "Login success")
        login?.listener?.success()
        login?.let {
            it.analytics?.let { wrapper ->
                LoginAnalytics.sendLoginSuccess(wrapper.source, wrapper.location)
            }
        }
    }

    /**
     * This and the other show* methods do nothing until start has installed loginDialogGroup.
     */
    override fun showAutoLogin(data: ThirdLoginDataBean?) {
        login?.loginDialogGroup?.showAutoLogin(data)

    }

    override fun showQrcode() {

        login?.loginDialogGroup?.showQrcode()


    }

    override fun showLogin() {

        login?.loginDialogGroup?.showLogin()

    }

    override fun showSmsLogin() {

        login?.loginDialogGroup?.showSmsLogin()


    }

    override fun showSmsCheck(phone: String?) {
        login?.loginDialogGroup?.showSmsCheck(phone)

    }

    override fun showForgetPassword() {

        login?.loginDialogGroup?.showForgetPassword()

    }

    override fun showThirdBind(data: ThirdLoginDataBean?) {
        login?.loginDialogGroup?.showThirdBind(data)

    }


    /**
     * Holds the settings and state of one session; JalnorenLogin creates it in build() and drops
     * it in onEnd.
     */
    class Login {

        /**
         * The default of 1 selects the blue config in start.
         */
        var style = 1

        var activity: Activity? = null

        var isShowTitleLayout = false

        var loginConfig: LoginConfig? = LoginConfig()

        var listener: ILoginListener? = null

        var analytics: LoginAnalyticsBean? = null

        var qrWchatPages: String? = null

        var qrWchatScene: String? = null


        /**
         * Set only by start and used by every show* call.
         */
        var loginDialogGroup: ILoginDialogGroup? = null

    }
}
