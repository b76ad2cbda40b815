/*
 * Runs WeChat mini-program QR login in two steps. loadData fetches a QR code address and id, and
 * getQRCodeLoginResult then asks for the login result of that id. Both share one lazily created
 * LoginPersonalCenterPresenter held in loginPersonalCenterPresenter. cancel destroys and clears
 * it, so a later call builds a new one. loadData builds a string map of request parameters,
 * serializes it with GsonUtils and sends it as the context argument. Outcomes reach the caller
 * only through the funSuccess and funFail lambdas, and several presenter callbacks are left empty.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import android.text.TextUtils
import com.ralbetec.android.account.base.bean.LoginQRCodeBean
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.OnGetLoginQRCodeCallback
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.account.base.AccountConfig
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LoginCallback
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.network.bean.ErrorEntity

/**
 * Description　二维码登录业务实现
 *
 */
object QrCodeBusiness {
    /**
     * 释放Presenter
     */
    fun cancel() {
        // Clearing the field after onDestroy makes the next loadData or getQRCodeLoginResult
        // create a fresh presenter instead of reusing the destroyed one.
        loginPersonalCenterPresenter?.onDestroy(null)
        loginPersonalCenterPresenter = null
    }

    /**
     * Shared by both requests, so the result query uses the presenter that fetched the code until
     * cancel runs.
     */
    var loginPersonalCenterPresenter: LoginPersonalCenterPresenter? = null

    /**
     * 获取二维码登录信息
     */
    fun loadData(
        qrWchatPages: String?,
        scene: String?,
        funSuccess: ((url: String, id: String) -> Unit),
        funFail: ((String) -> Unit)
    ) {
        //调试包传2，否则传0
        val buildType = if (BBHelper.isDebugApp()) {
            2
        } else {
            0
        }
        //调试包传"1"，否则不传
        val appType = if (BBHelper.isDebugApp()) {
            "1"
        } else {
            null
        }

        // Reuses the held presenter if one exists.
        if (loginPersonalCenterPresenter == null) {
            loginPersonalCenterPresenter = LoginPersonalCenterPresenter(null)
        }
        // A null or empty qrWchatPages falls back to the default path; for example, passing ""
        // sends "pages/newScanCodeLogin/index".
        val pages = if (qrWchatPages.isNullOrEmpty()) {
            "pages/newScanCodeLogin/index"
        } else {
            qrWchatPages
        }
        LogUtil.e("QrCodeBusiness", "pages:${pages}")

        //参数
        val params = mutableMapOf<String, String>()
        //动作
        params["action"] = "mini_program_login"
        //场景值
        if (scene.isNullOrEmpty()) {
            // A null or empty scene is sent as "normal".
            params["b_scene"] = "normal"
        } else {
            params["b_scene"] = scene
        }
        //渠道号
        val channelCode = BBAppHelper.getChannel()
        params["b_chcode"] = channelCode
        params["b_support_union_pay"] = AccountConfig.isSupportUnionPay
        params["b_productid"] = AccountConfig.productid
        // The map holds only strings, so the numeric version code is converted first.
        params["b_verid"] = BBAppHelper.getVersionCode().toString()
        params["b_platform"] = "11"
        // The whole map becomes one JSON object string, for example with
        // "action":"mini_program_login" and "b_scene":"normal", sent as the context argument.
        val context = GsonUtils.toJson(params)
        // The !! holds because the field was set a few lines above.
        loginPersonalCenterPresenter!!.getWeChatLoginQrCode(
            pages,
            105,
            buildType,
            appType,
            context,
            object : OnGetLoginQRCodeCallback {
                override fun onSuccess(result: LoginQRCodeBean?) {
                    // Success needs a result with non-empty qrCode and id. TextUtils.isEmpty
                    // treats null as empty, so the id!! below cannot throw.
                    if (result != null && !TextUtils.isEmpty(result.qrCode) && !TextUtils.isEmpty(result.id)) {
                        //返回二维码地址和id
                        funSuccess.invoke(result.qrCode, result.id!!)
                    } else {
                        //数据异常
                        funFail.invoke("数据异常")
                    }
                }

                override fun hideLoadingDialog() {
                }

                override fun showLoadingDialog() {
                }

                // Besides an incomplete result, this is the only path to funFail. fail, showToast,
                // reLogin and the rest are empty, so those outcomes produce no caller callback.
                override fun onFail() {
                    //请求超时
                    funFail.invoke("请求超时")
                }

                override fun fail(error: ErrorEntity) {
                }

                override fun needSmsCodeCheckLogin() {
                }

                override fun onAfter() {
                }

                override fun showToast(msg: String?) {
                }

                override fun reLogin() {
                }
            })
    }

    /**
     * 获取二维码登录结果
     * @param id 二维码id
     * @param funSuccess 登录成功回调
     * @param funFail 登录失败回调
     */
    fun getQRCodeLoginResult(
        id: String,
        funSuccess: (() -> Unit),
        funFail: ((String) -> Unit)
    ) {
        //登录
        if (loginPersonalCenterPresenter == null) {
            loginPersonalCenterPresenter = LoginPersonalCenterPresenter(null)
        }
        // Only allDataUpdateSuccess and seviceDeleting forward to the lambdas. Any other
        // LoginCallback outcome calls neither funSuccess nor funFail.
        loginPersonalCenterPresenter!!.getQRCodeLoginResult(
            id,
            object : LoginCallback() {
                override fun allDataUpdateSuccess(userBean: UserBean) {
                    funSuccess.invoke()
                }

                override fun seviceDeleting(errMsg: String) {
                    funFail.invoke(errMsg)
                }
            }
        )
    }
}
