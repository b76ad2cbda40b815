/*
 * Synchronises the account's login state. When a login is recorded, it refreshes it through the
 * presenter's auto login; otherwise it tries a one-shot sign-in from locally stored account data.
 * Every finishing path reports LoginAnalytics.sendAccountLoginState, except a redirect retry,
 * which leaves that to the retried call. The isFirst flag limits domain-redirect retries to one
 * per top-level call.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import android.text.TextUtils
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.mvp.persent.LoginPersonalCenterPresenter
import com.ralbetec.jalnoren.account.jalnoren.analysis.LoginAnalytics
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.jalnoren.manager.RequestManager
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.LoginCallback
import com.ralbetec.jalnoren.account.jalnoren.repository.storage.DataStorage
import com.ralbetec.jalnoren.account.core.bean.jalnoren.UserInfoBean
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity

object CheckUserBusiness {

    /**
     * This entry point always starts with isFirst true, so one redirect retry is allowed.
     */
    fun synAccountData(funSuccess: (() -> Unit)?, funFail: (() -> Unit)?) {
        synAccountData(funSuccess, funFail, true)
    }

    fun synAccountData(
        funSuccess: (() -> Unit)?, funFail: (() -> Unit)?, isFirst: Boolean
    ) {
        // When not logged in, funFail is called at once, without waiting for the stored-data
        // sign-in that synLoginStatus starts.
        if (!JalnorenUserData.isLogin()) {
            synLoginStatus()
            funFail?.invoke()
            return
        }

        LoginPersonalCenterPresenter(null).loginAuto(object : LoginCallback() {
            override fun allDataUpdateSuccess(userBean: UserBean) {
                super.allDataUpdateSuccess(userBean)

                LoginAnalytics.sendAccountLoginState()

                funSuccess?.invoke()
            }

            override fun fullErrorInfo(error: ErrorEntity) {
                super.fullErrorInfo(error)

                // 域名重定向：切换域名后仅重试一次
                if (TextUtils.equals(error.errType, "RedirectDomain") && isFirst) {
                    try {
                        JsonUtil.fromJson(error.message, UserBean::class.java)?.domain?.let {
                            if (it.isNotEmpty() && RequestManager.setDomainSuffix(it)) {
                                synAccountData(funSuccess, funFail, false)
                                return
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                LoginAnalytics.sendAccountLoginState()

                funFail?.invoke()
            }
        })
    }

    private fun synLoginStatus() {
        // Storage is initialised before reading. An empty value or a null parse leaves userBean
        // null, and only analytics is sent.
        DataStorage.initData()
        val sJsonData =
            DataStorage.readData("0001")
        val userBean = if (!TextUtils.isEmpty(sJsonData)) {
            JsonUtil.fromJson(sJsonData, UserInfoBean::class.java)
        } else {
            null
        }
        if (userBean != null) {
            LoginPersonalCenterPresenter(null).loginShareSign(
                userBean.account_id, userBean.account_sign_type, userBean.account_sign,
                object : LoginCallback() {
                    override fun allDataUpdateSuccess(userBean: UserBean) {
                        super.allDataUpdateSuccess(userBean)

                        LoginAnalytics.sendAccountLoginState()
                    }

                    override fun fullErrorInfo(error: ErrorEntity) {
                        super.fullErrorInfo(error)

                        LoginAnalytics.sendAccountLoginState()
                    }
                })

            // The stored entry is blanked right after the sign-in call is made, whatever its
            // outcome, so the same data is used at most once.
            DataStorage.writeData("0001", "")
            return
        }

        LoginAnalytics.sendAccountLoginState()
    }
}
