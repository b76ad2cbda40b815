/*
 * Fetches a WeChat QR code as Base64, shows it, and waits for the scan result while a one-second
 * timer counts toward a timeout. initViews styles the views, adds SMS and password alternatives,
 * wires clicks and calls loadData. loadData's success callback stores id, decodes the image on a
 * worker thread and posts back to the image view to show it and call startTimer. startTimer needs
 * id set first, since it passes id!! to the result query. cleanTimer cancels the query and the
 * timer, and runs on error, no network, dismiss and close, so a retry starts fresh.
 */
package com.ralbetec.jalnoren.account.babybusui.login.general

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.text.TextUtils
import android.util.Base64
import android.view.View

import com.ralbetec.jalnoren.account.jalnoren.JalnorenCoreHelper
import com.ralbetec.jalnoren.account.jalnoren.analysis.LoginAnalytics
import com.ralbetec.jalnoren.account.jalnoren.business.QrCodeBusiness
import com.ralbetec.jalnoren.account.babybusui.JalnorenLogin
import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.account.babybusui.login.base.BaseAccountDialog
import com.ralbetec.jalnoren.account.core.analysis.CommonAnalytics
import com.ralbetec.jalnoren.account.core.utils.CommonUtil
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.account_dialog_general_login_qrwechat.*

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

class LoginQrWechatDialog(context: Context) : BaseAccountDialog(context), View.OnClickListener {

    companion object {
        //超时时间 十分钟
        const val TIMEOUT_LOGIN_SECONDS = 600

        //超时时间 30s
        const val TIMEOUT_LOGIN_SECONDS_DEBUG = 30
    }

    /**
     * Set by loadData's success callback; startTimer asserts it non-null, so startTimer must run
     * only after a successful load.
     */
    var id: String? = null

    /**
     * Holds the running interval timer so cleanTimer can stop it; each startTimer replaces it.
     */
    private var subscription: Subscription? = null

    override fun setContentViewResID(): Int {
        return R.layout.account_dialog_general_login_qrwechat
    }

    override fun initViews() {
        vTitle.setBlackTitleText(R.string.account_qrcode_title)
        val login = JalnorenLogin.getLogin()
        // The title layout is shown only when a login config exists and asks for it; otherwise it
        // keeps its layout visibility.
        if (login != null && login.isShowTitleLayout) {
            layTitle.visibility = View.VISIBLE
        }
        //隐私协议
        tvPrivacyAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        //用户协议
        tvUserAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        ShapeBuilder.create()
            .solid(R.color.account_qrcode_solid)
            .stroke(2f, R.color.account_qrcode_stroke)
            .radius(30f)
            .build(rlQrcode)

        initLoginMethod()
        ivClose.setOnClickListener(this)
        rlRetry.setOnClickListener(this)
        tvPrivacyAgreement.setOnClickListener(this)
        tvUserAgreement.setOnClickListener(this)

        LoginAnalytics.sendQrcodeExposure()

        loadData()
    }

    private fun initLoginMethod() {
        llLoginMethod.addView(LoginMethodView.createSms(context) {
            showSmsLogin()
        })

        llLoginMethod.addView(LoginMethodView.createPwd(context) {
            showLogin()
        })
    }

    private fun clickThirdLogin() {
        if (CommonUtil.isFastDoubleClick().not()) {
            CommonAnalytics.sendThirdLoginClick()
            thirdLogin()
        }
    }

    /**
     * Without a network no request is made: a toast appears and the placeholder and retry views
     * are shown instead.
     */
    private fun loadData() {
        if (NetUtil.isNetActive().not()) {
            ToastUtil.showToastShort("无网络，请检查网络设置")
            showNoNetwork()
            return
        }

        // Retry is hidden while the request is pending and comes back via showNoNetwork or
        // showError.
        rlRetry.visibility = View.GONE

        // Both page and scene arguments are null when no login config exists.
        QrCodeBusiness.loadData(JalnorenLogin.getLogin()?.qrWchatPages, JalnorenLogin.getLogin()?.qrWchatScene, { qrCode, id ->
            this.id = id
            // Decoding runs off the UI thread, and view updates are posted back to ivQrWechat; a
            // failed decode falls back to the no-network state.
            ThreadManager.run {
                base64ToBitmap(qrCode)?.let {
                    ivQrWechat.post {
                        ivQrWechat.alpha = 1f
                        ivQrWechat.setImageBitmap(it)
                        startTimer()
                    }
                } ?: kotlin.run {
                    ivQrWechat.post {
                        showNoNetwork()
                    }
                }
            }
            // Reported as soon as the request succeeds, even if decoding later fails.
            LoginAnalytics.sendQrcodeRequest("成功")
        }, {
            showNoNetwork()
            LoginAnalytics.sendQrcodeRequest("失败")
        })
    }

    /**
     * Called from the timer's background thread and from the result callback, so view changes are
     * posted to the UI thread.
     */
    fun showError() {
        cleanTimer()
        rlRetry.post {
            rlRetry.visibility = View.VISIBLE
            tvQrcodeFailure.visibility = View.VISIBLE
            // Dims the expired code under the retry overlay.
            ivQrWechat.alpha = 0.1f
        }
    }

    /**
     * 未连接网络
     */
    fun showNoNetwork() {
        // Unlike showError, this touches views directly, so it must be called on the UI thread.
        cleanTimer()
        rlRetry.visibility = View.VISIBLE
        tvQrcodeFailure.visibility = View.GONE
        ivQrWechat.alpha = 1f
        ivQrWechat.setImageResource(R.drawable.account_qrcode_default)
    }

    fun startTimer() {
        cleanTimer()

        // The timeout is 30 ticks in debug builds and 600 otherwise.
        val timeout = if (BBHelper.isDebugApp()) {
            TIMEOUT_LOGIN_SECONDS_DEBUG
        } else {
            TIMEOUT_LOGIN_SECONDS
        }

        // The interval emits 0, 1, 2, … one second apart, starting after a one-second delay; ticks
        // the subscriber can't keep up with are dropped.
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .onBackpressureDrop()
                .subscribe(object : Subscriber<Long>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(it: Long) {
                        // With timeout 600, tick 601 is the first past the limit, about 602
                        // seconds after start; showError then unsubscribes, so this runs once.
                        if (it > timeout) {
                            LoginAnalytics.sendQrcodeLoginSuccess("登录超时")
                            LogUtil.e("account", "【超时时间】当前记录时间 = 登录超时")
                            showError()
                        } else {
                            if (it / 30 == 0L) {
                                LogUtil.e("account", "【超时时间】当前记录时间 = $it")
                            }
                        }
                    }
                })

        // Starts alongside the timer. Success reports login and shows a toast; failure shows a
        // non-empty message, then the expired state.
        QrCodeBusiness.getQRCodeLoginResult(
            id!!,
            {
                loginSucceed()
                ToastUtil.showToastLong("登录成功")
                LoginAnalytics.sendQrcodeLoginSuccess("登录成功")
            },
            {
                if (TextUtils.isEmpty(it).not()) {
                    ToastUtil.showToastLong(it)
                }
                showError()
            })
    }

    /**
     * Dismissing stops the timer and the pending result query.
     */
    override fun dismiss() {
        super.dismiss()
        cleanTimer()
    }

    /**
     * Closing also stops the timer and the pending result query.
     */
    override fun closeDialog() {
        super.closeDialog()
        cleanTimer()
    }

    private fun cleanTimer() {
        QrCodeBusiness.cancel()
        subscription?.unsubscribe()
    }

    override fun onClick(view: View) {
        // Matches the clicked view against the layout's views by equality.
        when (view) {
            ivClose -> {
                loginCancel()
            }
            rlRetry -> {
                loadData()
            }
            tvPrivacyAgreement -> {
                // Style 2 selects the member variant; any other style, or no login config, selects
                // the title variant.
                if (JalnorenLogin.getLogin()?.style == 2) {//会员登录
                    JalnorenCoreHelper.toPrivacyAgreementMember(JalnorenLogin.getActivity())
                } else {
                    JalnorenCoreHelper.toPrivacyAgreementTitle(JalnorenLogin.getActivity())
                }
            }
            tvUserAgreement -> {
                if (JalnorenLogin.getLogin()?.style == 2) {//会员登录
                    JalnorenCoreHelper.toUserAgreementMember(JalnorenLogin.getActivity())
                } else {
                    JalnorenCoreHelper.toUserAgreementTitle(JalnorenLogin.getActivity())
                }
            }
        }
    }

    /**
     * Only the text before the first comma is decoded: for "A,B" only "A" is used. Returns null
     * when Base64 decoding throws or BitmapFactory can't decode the bytes.
     */
    fun base64ToBitmap(content: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val imgs = content.split(",").toTypedArray()
            val decodedString = Base64.decode(imgs[0], Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
